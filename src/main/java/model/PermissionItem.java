package model;

public class PermissionItem {
}
