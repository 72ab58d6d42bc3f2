package mini.moon.analytics;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_notification_black = 2131231073;
    }
}
