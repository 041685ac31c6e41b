/*
 * Wraps the shared MoreVertIconLambda instance in one static m_2, created once when the class
 * loads.
 */
package app.fennoto;

import P0.m_2;
import P0.n_2;

public abstract class RoundedIconStyle {
	public static final m_2 iconStyle;

	static {
		MoreVertIconLambda content = MoreVertIconLambda.instance;
		Object lambdaHolder = n_2.a;
		iconStyle = new m_2(875940120, content, false);
	}
}
