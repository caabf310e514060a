/*
 * Holds a client's name, project URL and version as strings; the constructor seeds each field
 * through its setter, and later setter calls overwrite those defaults.
 */
package main.java.com.mindscapehq.android.raygun4android.messages;

public class RaygunClientMessage
{
    private String name;
    private String clientUrl;
    private String version;

    public RaygunClientMessage()
    {
        setName("Raygun4Android");
        setVersion("2.0.0.0");
        setClientUrl("https://github.com/MindscapeHQ/raygun4android");
    }
    
    /**
     * Each setter stores its argument unchanged, null included.
     */
    public void setVersion(String version)
    {
        this.version = version;
    }
    
    public void setClientUrl(String clientUrlString)
    {
        this.clientUrl = clientUrlString;
    }
  
    public void setName(String name)
    {    
        this.name = name;
    }
}
