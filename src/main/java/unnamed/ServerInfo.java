/*
 * Serializable server description: label, logo holder, option and value strings.
 */
package unnamed;

import java.io.Serializable;

public final class ServerInfo implements Serializable {
    public String label;
    public ValueHolder logo;
    public String option;
    public String value;
}
