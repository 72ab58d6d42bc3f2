/*
 * Owner of impressions or video events. Each constant carries a lowercase string, and toString
 * returns that string.
 */
package ads.measurement;

public enum Owner
{
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    Owner(String value)
    {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return value;
    }
}
