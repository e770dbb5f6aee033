package com.hzy.tvmao.model.legacy.api.data;

import com.seldeno.app.data.ProgramData;

import java.util.List;

/**
 * The programme wall: programmes on at one time, grouped by category.
 */
public class UIProgramData {
    private List<CatItemData> catItemDatas;

    public List<CatItemData> getCatItemDatas() {
        return catItemDatas;
    }

    public static class CatItemData {
        private String catTitle;
        private List<ProgramItem> programItemLists;

        public String getCatTitle() {
            return catTitle;
        }

        public List<ProgramItem> getProgramItemLists() {
            return programItemLists;
        }
    }

    public static class ProgramItem {
        private List<ProgramData.PairProgram> singleDataList;

        public List<ProgramData.PairProgram> getSingleDataList() {
            return singleDataList;
        }
    }
}
