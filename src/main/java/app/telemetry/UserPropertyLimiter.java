/*
 * Caps user-property events between resets; events of other types always pass.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.HashSet;

public final class UserPropertyLimiter implements EventLimiter {
    /**
     * Holds distinct names seen since the last reset, which limits them to 100.
     */
    public final HashSet seenNames = new HashSet();
    public int eventCount = 0;

    public UserPropertyLimiter() {
    }

    @Override // app.telemetry.EventLimiter
    public final LimitResult checkEvent(EventData eventData) {
        if (!eventData.type().equals(FrameType.USER_PROPERTY)) {
            return EventLimiter.ALLOW;
        }
        UserPropertyFrame userPropertyFrame = (UserPropertyFrame) eventData.frame();
        if (TextUtils.isEmpty(null)) {
            return EventLimiter.REJECT_EMPTY_NAME;
        }
        // The count rises before the check, so values 0 to 199 pass and the 201st call since
        // reset, seeing 200, is refused.
        int i = this.eventCount;
        this.eventCount = i + 1;
        if (i >= 200) {
            return EventLimiter.REJECT_TOO_MANY;
        }
        // An entry already in the set passes without growing it; a new one is added only while the
        // set holds fewer than 100.
        if (this.seenNames.contains(null) || this.seenNames.size() < 100) {
            this.seenNames.add(null);
            return EventLimiter.ALLOW;
        }
        return EventLimiter.REJECT_TOO_MANY_NAMES;
    }

    @Override // app.telemetry.EventLimiter
    public final void reset() {
        this.seenNames.clear();
        this.eventCount = 0;
    }
}
