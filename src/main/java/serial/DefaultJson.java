/*
 * Json subclass fixed to one configuration of twelve arguments, among them a four-space string and
 * "type".
 */
package serial;

public final class DefaultJson extends Json {
    public DefaultJson() {
        super(new ApplicationComponentImpl(false, false, false, false, false, true, "    ", false, false, "type", false, true), eo.b_2.a);
    }
}
