/*
 * Value type pairing a string key, a byte payload and an EventPriority, with equality and hashing
 * over all three.
 */
package unnamed;

import java.util.Arrays;

public final class EncodedKey extends ServiceRecord
{

    public final String key;

    public final byte payload[];

    public final EventPriority options;

    public EncodedKey(String s, byte bytes[], EventPriority priority)
    {
        key = s;
        payload = bytes;
        options = priority;
    }

    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof ServiceRecord)
        {
            obj = (ServiceRecord)obj;
            String s = key;
            Object other = (EncodedKey)obj;
            if (s.equals(((EncodedKey) (other)).key))
            {
                if (obj instanceof EncodedKey)
                {
                    obj = ((EncodedKey)obj).payload;
                } else
                {
                    obj = ((EncodedKey) (other)).payload;
                }
                // Arrays.equals compares payload contents, so two keys holding separate arrays
                // with the same bytes are equal.
                if (Arrays.equals(payload, ((byte []) (obj))) && options.equals(((EncodedKey) (other)).options))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode()
    {
        // Mixes the same three fields as equals, folding each in with a multiply by 1000003 and an
        // XOR. Payload is hashed by content, so equal keys hash alike.
        return ((key.hashCode() ^ 0xf4243) * 1000003 ^ Arrays.hashCode(payload)) * 1000003 ^ options.hashCode();
    }
}
