/*
 * Named categories that each carry a string; toString returns it and equalsName compares it
 * case-sensitively, returning false for null.
 */
package galvoria.simplemmo.data.enums;

public enum Type {

    Profile("Profile"),
    Inventory("Inventory"),
    Collections("Collections"),
    Tasks("Tasks"),
    Custom("");

    private final String name;

    Type(String type) {
        name = type;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return name;
    }

}
