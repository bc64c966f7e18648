/*
 * Loads the cheshire.factory namespace when this class is initialised. The static block first
 * fills the static fields with interned vars, keywords and metadata maps in __init0. It then
 * pushes namespace and loader bindings for this class's loader, runs load, and pops those bindings
 * even if load fails. load switches into the namespace and gives each var its metadata before
 * binding its root: the date format string, the two factory-making functions, and null roots for
 * the two dynamic factory vars. Any throwable from these steps is rethrown unchecked, so a failure
 * aborts initialisation of this class.
 */
package cheshire;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class factory__init
{
   public static Var nsVar;
   public static Var inNsVar;
   public static AFn namespaceSymbol;
   public static Var withLoadingContextVar;
   public static Var fnVar;
   public static Var defaultDateFormatVar;
   public static Keyword fileKeyword;
   public static Keyword lineKeyword;
   public static Object defaultDateFormatLine;
   public static AFn defaultDateFormatMeta;
   public static Var defonceVar;
   public static Var letVar;
   public static Var defnVar;
   public static Var makeJsonFactoryVar;
   public static Object makeJsonFactoryLine;
   public static Keyword arglistsKeyword;
   public static Object jsonArglists;
   public static Keyword tagKeyword;
   public static Object jsonFactoryClass;
   public static AFn makeJsonFactoryMeta;
   public static Var makeSmileFactoryVar;
   public static Object makeSmileFactoryLine;
   public static Object smileArglists;
   public static Object smileFactoryClass;
   public static AFn makeSmileFactoryMeta;
   public static Var jsonFactoryVar;
   public static Object jsonFactoryVarLine;
   public static Keyword dynamicKeyword;
   public static AFn jsonFactoryVarMeta;
   public static Var smileFactoryVar;
   public static Object smileFactoryVarLine;
   public static AFn smileFactoryVarMeta;

	static {
		try
		{
			__init0();

			// The bindings pushed here are undone only by the popThreadBindings in the finally
			// block; without it they would stay on the loading thread.
			clojure.lang.Compiler.pushNSandLoader(Class.forName("cheshire.factory__init").
				getClassLoader());
			try
			{
				load();

			}
			finally
			{
				Var.popThreadBindings();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}

	}

	public static void load() {
		((IFn)inNsVar.getRawRoot()).invoke(namespaceSymbol);
		new factory$loading__4505__auto__().invoke();
		defaultDateFormatVar.setMeta((IPersistentMap) defaultDateFormatMeta);

		// The root is the literal pattern string, which default-date-format holds unless it is
		// rebound.
		defaultDateFormatVar.bindRoot("yyyy-MM-dd'T'HH:mm:ss'Z'");

		new factory$fn__1712().invoke();

		makeJsonFactoryVar.setMeta((IPersistentMap) makeJsonFactoryMeta);

		makeJsonFactoryVar.bindRoot(new factory$make_json_factory());

		makeSmileFactoryVar.setMeta((IPersistentMap) makeSmileFactoryMeta);

		makeSmileFactoryVar.bindRoot(new factory$make_smile_factory());

		new factory$fn__1719().invoke();

		new factory$fn__1722().invoke();
		// The var must be marked dynamic before use so that per-thread binding works.
		jsonFactoryVar.setDynamic(true);
		jsonFactoryVar.setMeta((IPersistentMap) jsonFactoryVarMeta);

		// With a null root, code that reads *json-factory* outside a thread binding gets nil
		// unless a binding supplies a factory.
		jsonFactoryVar.bindRoot(null);

		smileFactoryVar.setDynamic(true);
		smileFactoryVar.setMeta((IPersistentMap) smileFactoryVarMeta);

		smileFactoryVar.bindRoot(null);

	}
	public static void __init0() {
	try
	{
	nsVar = RT.var("clojure.core", "ns");
	inNsVar = RT.var("clojure.core", "in-ns");
	// The namespace symbol carries the :doc string as metadata, and in-ns receives this symbol in
	// load.
	namespaceSymbol = (AFn) Symbol.intern(null, "cheshire.factory").withMeta(RT.map(Keyword.intern(null, "doc"), "Factories used for JSON/SMILE generation, used by both the core and\n custom generators."));
	withLoadingContextVar = RT.var("clojure.core", "with-loading-context");
	fnVar = RT.var("clojure.core", "fn");
	defaultDateFormatVar = RT.var("cheshire.factory", "default-date-format");
	fileKeyword = RT.keyword(null, "file");
	lineKeyword = RT.keyword(null, "line");
	// The :line and :file entries record where each definition sits in cheshire/factory.clj.
	defaultDateFormatLine = Integer.valueOf(9);
	defaultDateFormatMeta = (AFn) RT.map(lineKeyword, defaultDateFormatLine, fileKeyword, "cheshire/factory.clj");
	defonceVar = RT.var("clojure.core", "defonce");
	letVar = RT.var("clojure.core", "let");
	defnVar = RT.var("clojure.core", "defn");
	makeJsonFactoryVar = RT.var("cheshire.factory", "make-json-factory");
	makeJsonFactoryLine = Integer.valueOf(24);
	arglistsKeyword = RT.keyword(null, "arglists");
	// Each arglists value is a list holding the single vector [opts], so both factory functions
	// are described as taking one opts argument.
	jsonArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "opts") })}));
	tagKeyword = RT.keyword(null, "tag");
	// Class.forName needs Jackson's JsonFactory, and below SmileFactory, on the classpath. If
	// either is missing, ClassNotFoundException is rethrown and class initialisation fails.
	jsonFactoryClass = Class.forName("com.fasterxml.jackson.core.JsonFactory");
	makeJsonFactoryMeta = (AFn) RT.map(arglistsKeyword, jsonArglists, lineKeyword, makeJsonFactoryLine, fileKeyword, "cheshire/factory.clj", tagKeyword, jsonFactoryClass);
	makeSmileFactoryVar = RT.var("cheshire.factory", "make-smile-factory");
	makeSmileFactoryLine = Integer.valueOf(49);
	smileArglists = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "opts") })}));
	smileFactoryClass = Class.forName("com.fasterxml.jackson.dataformat.smile.SmileFactory");
	makeSmileFactoryMeta = (AFn) RT.map(arglistsKeyword, smileArglists, lineKeyword, makeSmileFactoryLine, fileKeyword, "cheshire/factory.clj", tagKeyword, smileFactoryClass);
	jsonFactoryVar = RT.var("cheshire.factory", "*json-factory*");
	jsonFactoryVarLine = Integer.valueOf(78);
	dynamicKeyword = RT.keyword(null, "dynamic");
	// The :tag entry holds the Class object itself, not its name.
	jsonFactoryVarMeta = (AFn) RT.map(dynamicKeyword, Boolean.TRUE, lineKeyword, jsonFactoryVarLine, fileKeyword, "cheshire/factory.clj", tagKeyword, jsonFactoryClass);
	smileFactoryVar = RT.var("cheshire.factory", "*smile-factory*");
	smileFactoryVarLine = Integer.valueOf(80);
	smileFactoryVarMeta = (AFn) RT.map(dynamicKeyword, Boolean.TRUE, lineKeyword, smileFactoryVarLine, fileKeyword, "cheshire/factory.clj", tagKeyword, smileFactoryClass);
	}
	catch (Throwable t)
	{
		throw rethrow(t);
	}
	}

	// Rethrows any throwable without having to declare checked exceptions.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to a type variable is erased and checks nothing, so the original throwable
		// propagates unchanged. The RuntimeException return type only lets callers write throw
		// rethrow(t), and the method never returns normally.
		throw (T) thrown;
	}

}
