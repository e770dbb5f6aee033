package com.hzy.tvmao.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The local code library (built on first use from assets/irdata.sql) and the runner that the
 * requests on it go through.
 */
public class ApiSession {
    static final String DB_NAME = "kk_irdata.db";
    static final int DB_VERSION = 1;

    public interface ApiTask<T> {
        T call();
    }

    public interface TaskRunner {
        <T> void run(ApiTask<T> task, IRequestResult<T> result);
    }

    private final SQLiteOpenHelper helper;
    private final TaskRunner runner;

    public ApiSession(final Context context, TaskRunner runner) {
        this.runner = runner;
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : readAsset(context, "irdata.sql").split(";\n")) {
                    if (!statement.trim().isEmpty()) {
                        db.execSQL(statement);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("no " + name, e);
        }
    }

    public SQLiteDatabase getDataSource() {
        return helper.getReadableDatabase();
    }

    public <T> void run(ApiTask<T> task, IRequestResult<T> result) {
        runner.run(task, result);
    }

    public void getBrandList(int categoryId, String keyword, IRequestResult<BrandList> result) {
        run(new BrandListTask(this, categoryId, keyword), result);
    }

    public void getCountryList(IRequestResult<CountryList> result) {
        run(new CountryListTask(this), result);
    }

    public void getRemoteList(int brandId, int typeId, int sourceType, int pageNo, String keyword, IRequestResult<RemoteList> result) {
        run(new RemoteListTask(this, brandId, typeId, sourceType, pageNo, keyword), result);
    }

    public void getIrDataList(boolean includeRepeatCode, String remoteIds, boolean withDetail, IRequestResult<IrDataList> result) {
        run(new IrDataListTask(this, includeRepeatCode, remoteIds, withDetail), result);
    }

    public void getAreaId(String country, String province, String city, IRequestResult<Integer> result) {
        run(new AddressIdTask(this, country, province, city), result);
    }

    public void getSpList(int areaId, IRequestResult<SpList> result) {
        run(new SpListTask(this, areaId), result);
    }

    public void getStbList(IRequestResult<StbList> result) {
        run(new StbListTask(this), result);
    }

    public void getTestKeys(String brandId, String remoteId, String keyCode, boolean isFull, BaseService.RequestCallback listener) {
        run(new RcTestKeyTask(this, brandId, remoteId, keyCode, isFull), new RcTestKeyCallback(this, listener));
    }
}
