/*
 * Maps four payment sources to fixed integer codes 0 to 3 and back.
 */
package fast.dic.dict.enums;

/**
 * Define enum for all payment types
 */
public enum  RemoveAdsPlanEnum {

    WEBSITE(0),
    CAFE_BAZAAR(1),
    GOOGLE_PLAY(2),
    IRAN_APPS(3);

    private int type;

    RemoveAdsPlanEnum(int type) {
        this.type = type;
    }

    public int toInt() {
        return type;
    }

    /**
     * parse is an instance method; any code other than 0, 1 or 2, such as 7 or -1, yields
     * IRAN_APPS.
     */
    public RemoveAdsPlanEnum parse(int i) {
        if(i == 0)
            return WEBSITE;
        else if(i == 1)
            return CAFE_BAZAAR;
        else if(i == 2)
            return GOOGLE_PLAY;
        else
            return IRAN_APPS;
    }
}
