/*
 * Documented annotation kept in class files whose one member, otherwise, takes an int that
 * defaults to 2 through the nested holder class. The int constants appear twice, on the annotation
 * and on fy0a_2, with matching values 5, 4, 3 and 2. The field fybe exposes the single fy0a_2
 * instance.
 */
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

import annotations4.NotNull;

@MustBeDocumented
@Retention(RetentionPolicy.CLASS)
@Documented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface z {

    @NotNull
    public final static z.fy0a_2 fybe = z.fy0a_2.fy0a;

    public final static int fyfi = 5;

    public final static int fyeh = 4;

    public final static int fydg = 3;

    public final static int fycf = 2;

    /**
     * The default resolves to fy0a_2.fy9b, which is 2, the same value as fycf.
     */
    public abstract int otherwise() default androidx.annotation.z.fy0a_2.fy9b;

    public final static class fy0a_2 {

        public final static int fybe = 5;

        static final z.fy0a_2 fy0a = new z.fy0a_2();

        public final static int fyad = 4;

        public final static int fy8c = 3;

        public final static int fy9b = 2;

        /**
         * Private, so fy0a stays the only instance.
         */
        private fy0a_2() {
        }
    }
}
