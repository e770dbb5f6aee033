/*
 * City entry holding its own list of area entries beneath it.
 */
package app.address;

import java.util.List;

public final class CityEntity extends AddressEntity {
    public List<AreaEntity> areas;
}
