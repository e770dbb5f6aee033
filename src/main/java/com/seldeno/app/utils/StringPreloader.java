/*
 * Has no methods: loading the class runs a static block that reads ten string resources through
 * MyApp.context and fixes DEFAULT_INDEX at 0, so that context must already be set when the class
 * is first touched.
 */
package com.seldeno.app.utils;

import android.content.res.Resources;

import com.seldeno.app.MyApp;

public final class StringPreloader
{
    public static final int DEFAULT_INDEX;

    // Looks up these string resources once; the results are not kept.
    static
    {
        final Resources resources;
        resources = MyApp.context.getResources();
        DEFAULT_INDEX = 0;
        // Resources.getString throws Resources.NotFoundException for an id the app does not
        // define, and that would make class initialisation fail.
        resources.getString(2131887030);
        MyApp.context.getResources().getString(2131887034);
        MyApp.context.getResources().getString(2131887031);
        MyApp.context.getResources().getString(2131887033);
        MyApp.context.getResources().getString(2131887035);
        MyApp.context.getResources().getString(2131887032);
        MyApp.context.getResources().getString(2131887029);
        MyApp.context.getResources().getString(2131886488);
        MyApp.context.getResources().getString(2131886384);
        MyApp.context.getResources().getString(2131886455);
    }
}
