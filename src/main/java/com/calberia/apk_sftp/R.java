package com.calberia.apk_sftp;

/**
 * R (Resources) class for apk_sftp application
 * This class references all resources defined in the apk_sftp module.
 * 
 * Resources:
 * - Drawables (images and graphics)
 * - Mipmaps (launcher icons)
 * - Strings (text from strings.xml)
 * - Styles (themes)
 * - XML files
 */
public final class R {
    
    /**
     * Private constructor to prevent instantiation
     */
    private R() {}

    /**
     * Drawable resource references
     */
    public static final class drawable {
        public static int ic_launcher_background = 2131165277;
        public static int ic_launcher_foreground = 2131165278;

        private drawable() {}
    }

    /**
     * Mipmap resource references (launcher icons)
     */
    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;

        private mipmap() {}
    }

    /**
     * References to strings.xml
     * Contains all application text strings
     */
    public static final class string {
        private string() {}
        
        // Application name
        public static int app_name = 2131558428;
        
        // UI button texts
        public static int connect = 2131558443;
        public static int disconnect = 2131558481;
        public static int download = 2131558483;
        public static int upload = 2131558525;
        public static int refresh = 2131558499;
        public static int select_key = 2131558503;
        
        // Labels and status messages
        public static int hostname = 2131558487;
        public static int port = 2131558496;
        public static int username = 2131558526;
        public static int local_files = 2131558490;
        public static int remote_files = 2131558500;
        public static int connecting = 2131558445;
        public static int connected = 2131558444;
        public static int disconnected = 2131558482;
        public static int connection_error = 2131558446;
        public static int error = 2131558485;
    }

    /**
     * Application style references
     */
    public static final class style {
        private style() {}
        
        // Theme IDs (main app theme and night variant)
        public static int Theme_ApkSftp = 2131624183;
        public static int Theme_ApkSftp_Night = 2131624184;
    }

    /**
     * XML resource references
     */
    public static final class xml {
        public static int file_paths = 2131755008;

        private xml() {}
    }
    
}
