package model;

/** One permission the app asks for: its name, title and why it is needed. */
public class PermissionItem {
    public String name;
    public String title;
    public String desc;
}
