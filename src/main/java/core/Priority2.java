/*
 * Priorities order by their raw value, from LOW through IMMEDIATE.
 */
package core;

/**
 * 定义级别，且可以根据级别进行比较
 */
public class Priority2 implements Comparable<Priority2>{

    public static final Priority2 LOW = new Priority2(0);
    public static final Priority2 NORMAL = new Priority2(1);
    public static final Priority2 HIGH = new Priority2(2);
    public static final Priority2 IMMEDIATE = new Priority2(3);

    public final int value;

    public Priority2(int value) {
        this.value = value;
    }

    @Override
    public int compareTo(Priority2 o) {
         // A null argument gives -1; otherwise the value difference decides, e.g. HIGH against LOW
         // gives 2 - 0 = 2, so HIGH sorts after LOW.
         if (o == null){
             return -1;
         }
         return  this.value - o.value;
    }
}
