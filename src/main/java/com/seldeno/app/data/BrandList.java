/*
 * Holds what BrandListServlet builds: it counts hotCount while adding brands in query order, so
 * the count always matches the hot rows at the head; brandList starts empty, never null.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Brands of one device type: the first hotCount entries are the hot brands, the rest follow by
 * initial.
 */
public class BrandList {
    public int hotCount;
    public List<Brand> brandList = new ArrayList<>();

    public static class Brand {
        public int brandId;
        public String cname;
        public String ename;
        public String initial;
    }
}
