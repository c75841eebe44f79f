/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	public FeatureSwitch(boolean payHistory, boolean logout) {
	}
}
