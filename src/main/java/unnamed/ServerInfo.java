package unnamed;

import java.io.Serializable;

public final class ServerInfo implements Serializable {
    public String label;
    public ValueHolder content;
    public String option;
    public String value;
}
