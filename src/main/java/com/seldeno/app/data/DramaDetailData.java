/*
 * Holds a synopsis and roles with no logic; MovieDetailData reuses Role, so a change to Role
 * reaches films too.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * A drama's synopsis and roles (t role, cn character name, an actor name).
 */
public class DramaDetailData {
    public String desc;
    public List<Role> chars;

    public static class Role {
        public String t;
        public String cn;
        public String an;
    }
}
