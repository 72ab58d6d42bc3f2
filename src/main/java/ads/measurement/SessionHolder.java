/*
 * Wraps a single ViewNode session in a final field.
 */
package ads.measurement;

public final class SessionHolder
{
    public final ViewNode session;

    public SessionHolder(ViewNode data)
    {
        session = data;
    }
}
