/*
 * Value wrapper around one ExternalPRequestContext, with equals, hashCode and toString all based
 * on that single field.
 */
package unnamed;

public final class ExternalPrivacyContextWrapper extends OsModelA
{

    public final ExternalPRequestContext prequest;

    public ExternalPrivacyContextWrapper(ExternalPRequestContext externalprequestcontext)
    {
        prequest = externalprequestcontext;
    }

    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof OsModelA)
        {
            obj = (OsModelA)obj;
            // prequest is dereferenced without a null check, so it must be non-null when equals or
            // hashCode runs.
            return prequest.equals(((ExternalPrivacyContextWrapper) (obj)).prequest);
        } else
        {
            return false;
        }
    }

    public final int hashCode()
    {
        // XORs with 1000003 (0xf4243), so equal wrapped values give equal hashes.
        return prequest.hashCode() ^ 0xf4243;
    }

    public final String toString()
    {
        // String.valueOf makes a null prequest print as "null".
        String s = String.valueOf(prequest);
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("ExternalPrivacyContext{prequest=");
        stringbuilder.append(s);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }
}
