/*
 * Exposes three configuration sources: one PrimaryConfig model and two ConfigStore instances.
 */
package app.config;

import app.config.model.PrimaryConfig;
import app.config.store.ConfigStore;

public interface ConfigProvider {
	
	ConfigStore getSecondaryConfig();	
	
	ConfigStore getTertiaryConfig();

	PrimaryConfig getPrimaryConfig();

}
