package com.galletia.interlocked.googleplay;

public final class R {
    private R() {} // Cannot be instantiated

    public static final class string {
        public static int achievement_ace = 2131820571;
        public static int achievement_beginners_luck = 2131820572;
        public static int achievement_compulsive_resetter = 2131820573;
        public static int achievement_curious = 2131820574;
        public static int achievement_heavy_metal = 2131820575;
        public static int achievement_inspiration = 2131820576;
        public static int achievement_meaning_of_life = 2131820577;
        public static int achievement_mission_impossible = 2131820578;
        public static int achievement_paper_wrap = 2131820579;
        public static int achievement_party_animal = 2131820580;
        public static int achievement_perfectionist = 2131820581;
        public static int achievement_puzzled = 2131820582;
        public static int achievement_quick_fingers = 2131820583;
        public static int achievement_star_streak = 2131820584;
        public static int achievement_superstar = 2131820585;
        public static int achievement_time_streak = 2131820586;
        public static int achievement_tomorrows_work = 2131820587;
        public static int achievement_woodlock = 2131820588;
        public static int app_id = 2131820645;
        public static int app_name = 2131820646;
        public static int default_web_client_id = 2131820698;
        public static int firebase_database_url = 2131820699;
        public static int gcm_defaultSenderId = 2131820700;
        public static int google_api_key = 2131820701;
        public static int google_app_id = 2131820702;
        public static int google_crash_reporting_api_key = 2131820703;
        public static int google_storage_bucket = 2131820704;
        public static int inspire_message = 2131820705;
        public static int inspire_url = 2131820706;
        public static int project_id = 2131820708;
        public static int skip_level_msg = 2131820710;

        private string() {}
    }
}
