/*
 * Exposes one custom permission name, prefixed with this app's package, as a string constant.
 */
package com.priteria.nsbzg.uc;

/**
 *
 * <p>功能：自动生成的Manifest.xml引用类</p>
 */
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.priteria.nsbzg.uc.permission.JPUSH_MESSAGE";
	}

}
