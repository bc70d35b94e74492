package com.common;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int cancel;
        public static final int close;
        public static final int custom_log_file = 2131951844;
        public static final int log_content;
        public static final int log_directory_name;
        public static final int log_file_prefix;
        public static final int log_files;
        public static final int logger_section_name = 2131952075;
        public static final int logging_started = 2131952076;
        public static final int logging_stopped = 2131952077;
        public static final int no_log_files;
        public static final int ok;
        public static final int permission_denied_message = 2131952367;
        public static final int permission_denied_title = 2131952368;
        public static final int permission_granted = 2131952369;
        public static final int permission_message;
        public static final int permission_title;
        public static final int retry;
        public static final int share_log;
        public static final int start_logging;
        public static final int status_checking_permissions = 2131952532;
        public static final int status_logging_stopped;
        public static final int status_permissions_granted;
        public static final int status_waiting_permissions;
        public static final int stop_logging;
        public static final int title_activity_main = 2131952569;
        public static final int view_logs;

        private string() {
        }

        static {
            ok = 2131952331;
            cancel = 2131951782;
            close = 2131951801;
            retry = 2131952445;
            permission_title = 2131952371;
            permission_message = 2131952370;
            status_waiting_permissions = 2131952535;
            status_permissions_granted = 2131952534;
            status_logging_stopped = 2131952533;
            start_logging = 2131952527;
            stop_logging = 2131952541;
            view_logs = 2131952757;
            share_log = 2131952473;
            log_directory_name = 2131952070;
            log_file_prefix = 2131952071;
            log_files = 2131952072;
            no_log_files = 2131952316;
            log_content = 2131952069;
        }
    }

    public static final class style {
        public static final int Theme_DaldeRexScope = 2132017880;

        private style() {
        }
    }
}
