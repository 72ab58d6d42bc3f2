/*
 * Immutable description of an ad session: its impression and creative types, who owns impressions
 * and video events, and a debug flag. The createContext factory checks the owner combinations
 * before constructing an instance, but the public constructor skips those checks.
 */
package ads.measurement;

public final class AdSessionContext
{

    public final ImpressionType impressionType;
    public final CreativeType creativeType;
    public final Owner impressionOwner;
    public final Owner videoEventsOwner;
    public final boolean debugEnabled;

    public static AdSessionContext createContext(ImpressionType v_impressionType, CreativeType v_creativeType, Owner v_owner, Owner v_videoEventsOwner) {

        Owner noneOwner = Owner.NONE;
        Owner impressionOwner = Owner.NATIVE;

        // The checks run in order. A NONE owner is rejected first. A DEFINED_BY_JAVASCRIPT
        // impression or creative type is rejected when the owner is NATIVE. For example, owner
        // NATIVE with creative type DEFINED_BY_JAVASCRIPT fails at the third branch. Owner
        // JAVASCRIPT passes every check, and videoEventsOwner is never checked.
        if (v_owner == noneOwner)
        {
            throw new IllegalArgumentException("Impression owner is none");
        }
        else if (v_impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && v_owner == impressionOwner)
        {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        else if (v_creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && v_owner == impressionOwner)
        {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        else return new AdSessionContext(v_impressionType, v_creativeType, v_owner, v_videoEventsOwner);
    }

    public AdSessionContext(ImpressionType impressionType, CreativeType creativeType, Owner impressionOwner, Owner videoEventsOwner) {
        this.impressionType = impressionType;
        this.creativeType = creativeType;
        this.impressionOwner = impressionOwner;
        this.videoEventsOwner = videoEventsOwner;
        // The debug flag is always false for contexts built through this constructor.
        debugEnabled = false;
    }
}
