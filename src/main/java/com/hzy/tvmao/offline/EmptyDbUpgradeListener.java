/*
 * A DbUpgradeListener that adds nothing beyond what the interface provides.
 */
package com.hzy.tvmao.offline;

import com.seldeno.sdk.db.DbUpgradeListener;

class EmptyDbUpgradeListener implements DbUpgradeListener {
}
