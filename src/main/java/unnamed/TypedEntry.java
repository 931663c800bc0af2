package unnamed;

/** A named value together with its type: String name, String value, int type */
class TypedEntry {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private String name;
    private String value;
    private int type;


    /**
     * Any int is stored as type; nothing limits it to TYPE_ONE or TYPE_TWO. Name and value may be
     * null.
     */
    TypedEntry(String name, String value, int type)
    {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    String getValue() 
    {
        return value;
    }

    String getName() 
    {
        return name;
    }

    int getType()
    {
        return type;
    }

}// end of TypedEntry
