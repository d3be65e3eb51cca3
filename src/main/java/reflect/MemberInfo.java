package reflect;

/** A plain, settable {@link app.reflect.MemberInfo}: modifiers, descriptor, name and type. */
public class MemberInfo implements app.reflect.MemberInfo {
    private int modifiers;
    private String descriptor;
    private String name;
    private Class type;

    @Override
    public int getModifiers() {
        return modifiers;
    }

    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Class type() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }
}
