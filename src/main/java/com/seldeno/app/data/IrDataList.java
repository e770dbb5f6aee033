/*
 * Built by IRListServlet.serviceImpl, which adds remotes in the requested order and sets keyGroups
 * only when detail is asked.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * IR data of the requested remotes; keyGroups is the JSON key layout of the first one.
 */
public class IrDataList {
    public List<IrData> irDataList = new ArrayList<>();
    public String keyGroups;

    public List<IrData> getIrDataList() {
        return irDataList;
    }
}
