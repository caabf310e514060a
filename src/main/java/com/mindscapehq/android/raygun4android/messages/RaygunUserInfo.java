/*
 * Public mutable fields describe one user; the Boolean anonymity flag may be null.
 */
package main.java.com.mindscapehq.android.raygun4android.messages;

public class RaygunUserInfo
{
    public String Identifier;
    public Boolean IsAnonymous;
    public String Email;
	public String FullName;
    public String FirstName;
    public String Uuid;
}
