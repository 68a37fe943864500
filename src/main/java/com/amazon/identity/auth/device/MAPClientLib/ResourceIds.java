/*
 * Holds integer resource identifiers grouped into nested classes by resource kind: animation,
 * view, integer, layout and style. Callers read them as static fields. No class here can be
 * instantiated because every constructor is private. The fields are not final, so they are not
 * compile-time constants and each value is read when it is accessed.
 */
package com.amazon.identity.auth.device.MAPClientLib;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class anim {
        public static int delay_fade_anim = 2130771998;

        private anim() {
        }
    }

    /**
     * Identifiers of single views, kept separate from the layout identifiers below.
     */
    public static final class id {
        public static int apimageview = 2131230807;
        public static int apparentlayout = 2131230808;
        public static int approgressbar = 2131230809;
        public static int apspinner_progressbar = 2131230810;
        public static int apwebview = 2131230811;
        public static int authchallengehandleactivitywebview = 2131230815;
        public static int enrollwebview = 2131230906;
        public static int profilepickerwebview = 2131231062;
        public static int signupandenrollwebview = 2131231114;
        public static int updatephonenumberwebview = 2131231201;
        public static int updatepinpreferencewebview = 2131231202;
        public static int updatepinwebview = 2131231203;

        private id() {
        }
    }

    public static final class integer {
        public static int config_maskLocaleOrientationKeyboardKeyboardHiddenLayoutDirectionScreenSize = 2131296261;

        private integer() {
        }
    }

    /**
     * Most layouts share a name stem with a view identifier above, such as enrollwebviewlayout
     * with enrollwebview. getauthenticatorresultsactivitylayout has no matching view identifier.
     */
    public static final class layout {
        public static int apwebviewlayout = 2131427356;
        public static int authchallengehandleactivitylayout = 2131427357;
        public static int enrollwebviewlayout = 2131427376;
        public static int getauthenticatorresultsactivitylayout = 2131427378;
        public static int profilepickerwebviewlayout = 2131427444;
        public static int signupandenrollwebviewlayout = 2131427451;
        public static int updatephonenumberwebviewlayout = 2131427469;
        public static int updatepinpreferencewebviewlayout = 2131427470;
        public static int updatepinwebviewlayout = 2131427471;

        private layout() {
        }
    }

    public static final class style {
        public static int TransparentActivityTheme = 2131755740;

        private style() {
        }
    }
}
