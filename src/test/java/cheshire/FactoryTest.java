/*
 * Tests cheshire.factory after a single require: the vars and metadata that loading binds, how
 * make-json-factory and make-smile-factory turn option maps into Jackson features, and that a
 * reload keeps the default factories. Smile output is written and parsed back through the same
 * factory, so header options must agree on both sides.
 */
package cheshire;

import static org.junit.Assert.*;

import clojure.lang.Compiler;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Loads cheshire.factory as Clojure's require does and uses its vars. */
public class FactoryTest {
	@BeforeClass
	public static void requireNamespace() {
		// Runs once before all tests; later tests reuse the loaded namespace, including its
		// defonce'd factories.
		RT.var("clojure.core", "require").invoke(Symbol.intern("cheshire.factory"));
	}

	static Var var(String name) {
		return RT.var("cheshire.factory", name);
	}

	/**
	 * opts alternate keys and values, so make("make-smile-factory") passes an empty map.
	 */
	static Object make(String fn, Object... opts) {
		return var(fn).invoke(RT.map(opts));
	}

	@Test
	public void loadingBindsTheNamespace() {
		assertEquals("yyyy-MM-dd'T'HH:mm:ss'Z'", var("default-date-format").deref());
		IPersistentMap json = var("make-json-factory").meta(), smile = var("make-smile-factory").meta();
		assertEquals(RT.list(RT.vector(Symbol.intern("opts"))), json.valAt(Keyword.intern("arglists")));
		assertEquals(JsonFactory.class, json.valAt(Keyword.intern("tag")));
		assertEquals(SmileFactory.class, smile.valAt(Keyword.intern("tag")));
		for (String dynamic : new String[] { "*json-factory*", "*smile-factory*" }) {
			assertTrue(var(dynamic).isDynamic());
			assertTrue(var(dynamic).hasRoot());
			// Both dynamic vars are declared with a nil root, so they count as bound yet hold
			// nothing until a thread binding is pushed.
			assertNull(var(dynamic).getRawRoot());
		}
		Namespace ns = Namespace.find(Symbol.intern("cheshire.factory"));
		// The map mapping shows that the loading step referred clojure.core into the namespace.
		assertSame(RT.var("clojure.core", "map"), ns.getMapping(Symbol.intern("map")));
	}

	@Test
	public void makeJsonFactorySetsFeaturesByOption() throws Exception {
		// :allow-comments becomes ALLOW_COMMENTS, turned on, and :quote-field-names becomes
		// QUOTE_FIELD_NAMES, turned off.
		JsonFactory f = (JsonFactory) make("make-json-factory",
				Keyword.intern("allow-comments"), true, Keyword.intern("quote-field-names"), false);
		JsonParser p = f.createParser("{/* c */ \"a\": 1}");
		assertEquals(JsonToken.START_OBJECT, p.nextToken());
		assertEquals(JsonToken.FIELD_NAME, p.nextToken());
		assertEquals("a", p.getCurrentName());
		StringWriter w = new StringWriter();
		writeObject(f.createGenerator(w));
		// With QUOTE_FIELD_NAMES off the field name is written without quotes.
		assertEquals("{a:1}", w.toString());

		JsonFactory plain = new JsonFactory();
		// A nil map and a key naming no feature must both leave every feature at Jackson's
		// defaults.
		for (Object opts : new Object[] { null, RT.map(Keyword.intern("no-such-option"), true) }) {
			JsonFactory d = (JsonFactory) var("make-json-factory").invoke(opts);
			assertEquals(plain.getFactoryFeatures(), d.getFactoryFeatures());
			assertEquals(plain.getParserFeatures(), d.getParserFeatures());
			assertEquals(plain.getGeneratorFeatures(), d.getGeneratorFeatures());
		}
	}

	/** Writes {"a": 1} and closes the generator. */
	static void writeObject(JsonGenerator g) throws Exception {
		g.writeStartObject();
		g.writeNumberField("a", 1);
		g.writeEndObject();
		g.close();
	}

	/**
	 * Also checks that the bytes parse back to field a with value 1, so a factory that writes no
	 * header must not require one when reading.
	 */
	static byte[] roundTrip(SmileFactory f) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeObject(f.createGenerator(out));
		JsonParser p = f.createParser(out.toByteArray());
		p.nextToken();
		assertEquals(JsonToken.FIELD_NAME, p.nextToken());
		assertEquals("a", p.getCurrentName());
		p.nextToken();
		assertEquals(1, p.getIntValue());
		return out.toByteArray();
	}

	@Test
	public void makeSmileFactoryWritesAndReadsBackWithOrWithoutHeader() throws Exception {
		byte[] header = { ':', ')', '\n' };
		byte[] withHeader = roundTrip((SmileFactory) make("make-smile-factory"));
		assertArrayEquals(header, Arrays.copyOf(withHeader, 3));
		byte[] bare = roundTrip((SmileFactory) make("make-smile-factory",
				Keyword.intern("write-header"), false, Keyword.intern("require-header"), false));
		// Dropping the header shortens the output by four bytes, the first three being colon,
		// close paren and newline.
		assertEquals(withHeader.length - 4, bare.length);
		assertFalse(Arrays.equals(header, Arrays.copyOf(bare, 3)));
	}

	@Test
	public void defaultFactoriesSurviveReloadAndDynamicVarsBindPerThread() {
		Object json = var("json-factory").deref(), smile = var("smile-factory").deref();
		assertEquals(JsonFactory.class, json.getClass());
		assertEquals(SmileFactory.class, smile.getClass());
		// pushNSandLoader pushes thread bindings, so popThreadBindings in finally undoes them even
		// if loading fails; load reruns the namespace's loading, whose defonce steps keep both
		// roots.
		Compiler.pushNSandLoader(factory__init.class.getClassLoader());
		try {
			factory__init.load();
		} finally {
			Var.popThreadBindings();
		}
		assertSame(json, var("json-factory").deref());
		assertSame(smile, var("smile-factory").deref());

		JsonFactory bound = new JsonFactory();
		// The binding is seen only on this thread, and popping it brings back the nil root.
		Var.pushThreadBindings(RT.map(var("*json-factory*"), bound));
		try {
			assertSame(bound, var("*json-factory*").deref());
		} finally {
			Var.popThreadBindings();
		}
		assertNull(var("*json-factory*").deref());
	}
}
