package com.dravitor.gruzer.gaugelibrary;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755042;

        private string() {
        }
    }
}
