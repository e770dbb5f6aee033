/*
 * Abstract operations to insert KeySpec rows and to find, list or delete them by a typeid and
 * resId pair.
 */
package app.dao;

import com.seldeno.app.model.entity.KeySpec;

import java.util.ArrayList;

public abstract class FavProgramDao {
    public abstract void delete(int typeid, String resId);

    public abstract ArrayList getAll();

    public abstract KeySpec find(int typeid, String resId);

    public abstract void insert(KeySpec keySpec);
}
