package app.address;

import app.picker.TextProvider;

import java.io.Serializable;
import java.util.Objects;

/**
 * Base for province, city and area entries. provideText() returns the name. Equality and hashing use both
 * code and name, so entries match only when both agree.
 */
public class AddressEntity implements TextProvider, Serializable {
    public String code;
    public String name;

    @Override
    public String provideText() {
        return this.name;
    }

    public String toString() {
        return "AddressEntity{code='" + this.code + "', name='" + this.name + "'}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes means a CityEntity never equals an AreaEntity, even with the same code
        // and name.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AddressEntity addressEntity = (AddressEntity)obj;
        return Objects.equals(this.code, addressEntity.code) && Objects.equals(this.name, addressEntity.name);
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.code, this.name});
    }
}
