/*
 * Province entry holding its cities, which in turn hold areas.
 */
package app.address;

import java.util.List;

public final class ProvinceEntity extends AddressEntity {
    public List<CityEntity> cities;
}
