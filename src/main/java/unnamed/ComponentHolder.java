/*
 * Unpacks the three slots of a DeviceUtils into typed fields; a slot holding another type makes
 * the matching cast throw ClassCastException.
 */
package unnamed;

public final class ComponentHolder
{
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final TertiaryComponent tertiary;
    
    public ComponentHolder(final DeviceUtils deviceUtils) {
        this.primary = (PrimaryComponent)deviceUtils.first;
        this.secondary = (SecondaryComponent)deviceUtils.second;
        this.tertiary = (TertiaryComponent)deviceUtils.third;
    }
}
