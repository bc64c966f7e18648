package cheshire;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The defonce of cheshire.factory/smile-factory: make-smile-factory called on default-factory-options.
 */
public class factory$fn__1722 extends AFunction
{
	public static final Var smileFactoryVar = RT.var("cheshire.factory", "smile-factory");
	public static final Var makeSmileFactoryVar = RT.var("cheshire.factory", "make-smile-factory");
	public static final Var defaultFactoryOptionsVar = RT.var("cheshire.factory", "default-factory-options");

	public Object invoke() {
		// As with defonce, a var that already has a root keeps it, so a reload keeps the factory.
		if (!smileFactoryVar.hasRoot())
		{
			smileFactoryVar.bindRoot(((IFn) makeSmileFactoryVar.getRawRoot()).invoke(defaultFactoryOptionsVar.getRawRoot()));
		}
		return null;
	}

}
