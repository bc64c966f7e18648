/*
 * Binds cheshire.factory/smile-factory to make-smile-factory called on default-factory-options,
 * only where it has no root yet, by way of the JSON factory's defonce helper.
 */
package cheshire;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The defonce of cheshire.factory/smile-factory: make-smile-factory called on default-factory-options.
 */
public class factory$fn__1722 extends AFunction
{
	public static final Var smileFactoryVar = RT.var("cheshire.factory", "smile-factory");
	public static final Var makeSmileFactoryVar = RT.var("cheshire.factory", "make-smile-factory");

	public Object invoke() {
		return factory$fn__1719.defonceFactory(smileFactoryVar, makeSmileFactoryVar);
	}

}
