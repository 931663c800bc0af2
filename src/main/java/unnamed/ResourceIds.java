/*
 * Groups fixed integer resource IDs for animations, views and a drawable into nested classes. The
 * fields are static but not final, so other code can reassign them.
 */
package unnamed;

public final class ResourceIds {
    
    public static final class Attrs {
    }

    public static final class Anims {
        public static int animFadeIn = 2130903042;
        public static int animFadeOut = 2130903041;
        public static int animSlideUp = 2130903040;
    }
    
    public static final class Ids {
        public static int idHeader = 2130968579;
        public static int idTitle = 2130968576;
        public static int idButton = 2130968578;
        public static int idIcon = 2130968577;
    }

    public static final class Drawables {
        public static int drawableDefault = 2130837504;
    }
}
