/*
 * Collects unrelated static helpers, plus an abstract base whose toString defers to describe()
 * when kind is 10. Reflection helpers resolve Java classes and unbox methods for inline value
 * types and decide when a caller needs the i49 wrapper; getUnboxMethod and getUnboxMethods build
 * on getInlineValueType and getInlineClassNames. Media helpers validate FLAC frame headers with
 * getBlockSize and scan MP4-style atom headers for a brand and a later atom. Other helpers cover
 * persistent sets of ng entries, a SQLite change count, camera InputConfiguration building, MRAID
 * nativeStorage calls with JavaScript string quoting, binary search and clamping, with checked
 * failures rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.text.Html;
import android.text.TextUtils;

import androidx.navigation.Navigator;

import io.bidmachine.iab.mraid.MraidWebView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.reflect.KClass;

public abstract class MediaUtils implements u90 {
	/**
	 * Fixed at construction; toString switches on it, and only the value 10 routes to describe(),
	 * while every other value falls back to Object.toString.
	 */
	public final int kind;

	public MediaUtils(int kind) {
		this.kind = kind;
	}

	public abstract String describe();

	@Override
	public String toString() {
		switch (kind) {
			case 10:
				return describe();
		}
		return super.toString();
	}

	public static final int[] EMPTY_INT_ARRAY = new int[0];

	public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

	public static final o46 SENTINEL = new o46(17);

	public static boolean debugEnabled = false;

	public static boolean strictMode = false;

	/**
	 * Dereferences set first, so null throws NullPointerException. A non-empty set is wrapped in a
	 * single ng and turned into a one-element list for es7.u; an empty set yields the shared ku8.d
	 * instance instead of a new one.
	 */
	public static final ku8 toPersistentSet(kg set) {
		set.getClass();
		if (!set.isEmpty()) {
			es7 factory = ku8.c;
			List elements = v14.o(new ng(set));
			factory.getClass();
			return es7.u(elements);
		}
		es7 factory = ku8.c;
		factory.getClass();
		return ku8.d;
	}

	/**
	 * Resolves the type's classifier through toJavaClass. When cw8.e accepts the type, the class
	 * is returned only if fz4.g finds an underlying type that neither cw8.e nor mg5.F accepts;
	 * otherwise, or when no class resolves, the result is null.
	 */
	public static final Class typeToJavaClass(bh5 type) {
		Class javaClass = toJavaClass(type.d0().h());
		if (javaClass != null) {
			if (cw8.e(type)) {
				u38 underlyingType = fz4.g(type);
				if (underlyingType == null || cw8.e(underlyingType) || mg5.F(underlyingType)) {
					return null;
				}
			}
			return javaClass;
		}
		return null;
	}

	/**
	 * Only s66 descriptors accepted by fz4.b are looked up. A failed l39.i lookup passes a message
	 * naming the class and hs1.f of the descriptor to y55.g, then returns null, as do all other
	 * descriptors.
	 */
	public static final Class toJavaClass(mg1 descriptor) {
		if ((descriptor instanceof s66) && fz4.b(descriptor)) {
			s66 classDescriptor = (s66) descriptor;
			Class javaClass = l39.i(classDescriptor);
			if (javaClass != null) {
				return javaClass;
			}
			StringBuilder sb = new StringBuilder("Class object for the class ");
			sb.append(classDescriptor.getName());
			y55.g(sb, " cannot be found (classId=", hs1.f((is0) descriptor));
			return null;
		}
		return null;
	}

	public static final String urlEncode(String value) {
		try {
			value.getClass();
			// The value passes through sd8.f1 and then sd8.d1 before UTF-8 form encoding; any
			// throwable, including the checked UnsupportedEncodingException this URLEncoder
			// overload declares, leaves through sneakyThrow.
			String encoded = URLEncoder.encode(sd8.d1(sd8.f1(value).toString()).toString(), "utf-8");
			encoded.getClass();
			return encoded;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns value untouched when descriptor is a d67 accepted by fz4.d, when getInlineValueType
	 * finds nothing, or when that type has no Java class. Otherwise the class's no-argument
	 * unbox-impl method is invoked reflectively on value and its result returned.
	 */
	public static final Object unboxValue(Object value, g90 descriptor) {
		try {
			bh5 inlineValueType;
			if (!(descriptor instanceof d67) || !fz4.d((q49) descriptor)) {
				inlineValueType = getInlineValueType(descriptor);
				if (inlineValueType != null) {
					Class inlineClass = typeToJavaClass(inlineValueType);
					if (inlineClass != null) {
						value = getUnboxMethod(inlineClass, descriptor).invoke(value, new Object[0]);
					}
					return value;
				}
			}
			return value;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns a new i49 around caller when fz4.a accepts descriptor, or at the first match in this
	 * order: a context receiver whose classifier fz4.e accepts, a value parameter type fz4.e
	 * accepts, a return type whose classifier fz4.b accepts, or an inline value type whose
	 * classifier fz4.e accepts. With no match, caller itself is returned unwrapped.
	 */
	public static final y90 createCallerWrapper(g90 descriptor, y90 caller, boolean isDefault) {
		descriptor.getClass();
		if (!fz4.a(descriptor)) {
			List contextReceivers = descriptor.a0();
			contextReceivers.getClass();
			Iterable iterable = (Iterable) contextReceivers;
			// Empty collections skip iteration; an Iterable that is not a Collection is always
			// iterated, since its emptiness can't be asked up front.
			if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
				Iterator it = iterable.iterator();
				while (it.hasNext()) {
					is0 classifier = ((di5) it.next()).getType().d0().h();
					if (classifier != null && fz4.e(classifier)) {
						return new i49(descriptor, caller, isDefault);
					}
				}
			}
			List valueParameters = descriptor.K();
			valueParameters.getClass();
			Iterable iterable2 = (Iterable) valueParameters;
			if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
				Iterator it2 = iterable2.iterator();
				while (it2.hasNext()) {
					bh5 type = ((o49) it2.next()).getType();
					type.getClass();
					is0 parameterClassifier = type.d0().h();
					if (parameterClassifier != null && fz4.e(parameterClassifier)) {
						return new i49(descriptor, caller, isDefault);
					}
				}
			}
			bh5 returnType = descriptor.getReturnType();
			if (returnType != null) {
				is0 returnClassifier = returnType.d0().h();
				if (returnClassifier != null && fz4.b(returnClassifier)) {
					return new i49(descriptor, caller, isDefault);
				}
			}
			bh5 inlineValueType = getInlineValueType(descriptor);
			if (inlineValueType == null) {
				return caller;
			}
			is0 inlineClassifier = inlineValueType.d0().h();
			if (inlineClassifier == null || !fz4.e(inlineClassifier)) {
				return caller;
			}
		}
		return new i49(descriptor, caller, isDefault);
	}

	public static final ks1 mapEnumToInstance(c97 kind) {
		// A null kind maps to -1 and falls to the default branch. Mapped values 1 to 6 choose
		// ls1.d, ls1.a, ls1.b, ls1.c, ls1.e and ls1.f in that order, so 3 yields ls1.b; any other
		// value yields ls1.a.
		int iOrdinal = kind == null ? -1 : g97.$EnumSwitchMapping$2[kind.ordinal()];
		if (iOrdinal == 1) {
			ks1 value = ls1.d;
			value.getClass();
			return value;
		}
		if (iOrdinal == 2) {
			ks1 value = ls1.a;
			value.getClass();
			return value;
		}
		if (iOrdinal == 3) {
			ks1 value = ls1.b;
			value.getClass();
			return value;
		}
		if (iOrdinal == 4) {
			ks1 value = ls1.c;
			value.getClass();
			return value;
		}
		if (iOrdinal == 5) {
			ks1 value = ls1.e;
			value.getClass();
			return value;
		}
		if (iOrdinal != 6) {
			ks1 value = ls1.a;
			value.getClass();
			return value;
		}
		ks1 value = ls1.f;
		value.getClass();
		return value;
	}

	public static final eh3 createEnumEntries(Enum[] entries) {
		entries.getClass();
		return new eh3(entries);
	}

	/**
	 * Picks the receiver type by precedence: the extension receiver if present; null if there is
	 * no dispatch receiver either; the dispatch receiver type for a g41; else Q() of the
	 * containing declaration when that is an s66, or null.
	 */
	public static final bh5 getInlineValueType(g90 descriptor) {
		s66 classDescriptor = null;
		di5 extensionReceiver = descriptor.P();
		di5 dispatchReceiver = descriptor.N();
		if (extensionReceiver != null) {
			return extensionReceiver.getType();
		}
		if (dispatchReceiver == null) {
			return null;
		}
		if (descriptor instanceof g41) {
			return dispatchReceiver.getType();
		}
		mg1 container = descriptor.e_3();
		if (container instanceof s66) {
			classDescriptor = (s66) container;
		}
		if (classDescriptor != null) {
			return classDescriptor.Q();
		}
		return null;
	}

	/**
	 * Looks up a declared no-argument method named unbox-impl on cls. When absent, message parts
	 * naming cls and descriptor go to y60.f and null is returned.
	 */
	public static final Method getUnboxMethod(Class cls, g90 descriptor) {
		descriptor.getClass();
		try {
			Method declaredMethod = cls.getDeclaredMethod("unbox-impl", new Class[0]);
			declaredMethod.getClass();
			return declaredMethod;
		} catch (NoSuchMethodException unused) {
			y60.f("No unbox method found in inline class: ", cls, " (calling ", descriptor);
			return null;
		}
	}

	/**
	 * Returns null when getInlineClassNames rejects bi4.e(type). Otherwise each flattened name
	 * gets the unbox-impl- prefix, so names a and b-c give unbox-impl-a and unbox-impl-b-c, and
	 * each is looked up as a declared no-argument method on the Java class of type's classifier; a
	 * missing one throws NoSuchMethodException through sneakyThrow.
	 */
	public static final ArrayList getUnboxMethods(u38 type) {
		try {
			ArrayList methods;
			ArrayList names = getInlineClassNames(bi4.e(type));
			if (names == null) {
				return null;
			}
			ArrayList methodNames = new ArrayList(pw0.S(names, 10));
			Iterator it = names.iterator();
			while (true) {
				boolean hasNext = it.hasNext();
				if (!hasNext) {
					Iterable iterable = (Iterable) methodNames;
					is0 classifier = type.d0().h();
					classifier.getClass();
					Class javaClass = l39.i((s66) classifier);
					javaClass.getClass();
					methods = new ArrayList(pw0.S(iterable, 10));
					Iterator it2 = iterable.iterator();
					while (it2.hasNext()) {
						methods.add(javaClass.getDeclaredMethod((String) it2.next(), new Class[0]));
					}
					return methods;
				}
				methodNames.add("unbox-impl-" + ((String) it.next()));
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Flattens field names of a type accepted by fz4.f, recursing into each field's type; a type
	 * fz4.f rejects returns null, which ends recursion. A field whose type has nested names
	 * contributes them prefixed with its own name and a dash, otherwise just its name, so field p
	 * holding fields x and y plus a plain field q gives p-x, p-y, q.
	 */
	public static final ArrayList getInlineClassNames(u38 type) {
		List childNames;
		if (!fz4.f(type)) {
			return null;
		}
		is0 classifier = type.d0().h();
		classifier.getClass();
		s66 classDescriptor = (s66) classifier;
		int i = hs1.a;
		j49 representation = classDescriptor.k0();
		jb6 multiFieldRepresentation = representation instanceof jb6 ? (jb6) representation : null;
		multiFieldRepresentation.getClass();
		Iterable iterable = multiFieldRepresentation.a;
		ArrayList arrayList = new ArrayList();
		Iterator it = iterable.iterator();
		while (true) {
			boolean hasNext = it.hasNext();
			if (!hasNext) {
				return arrayList;
			}
			Pair pair = (Pair) it.next();
			td6 fieldName = (td6) pair.b;
			Iterable nestedNames = getInlineClassNames((u38) pair.c);
			if (nestedNames != null) {
				Iterable iterable2 = nestedNames;
				ArrayList prefixedNames = new ArrayList(pw0.S(nestedNames, 10));
				childNames = prefixedNames;
				Iterator it2 = iterable2.iterator();
				while (it2.hasNext()) {
					prefixedNames.add(new StringBuilder(fieldName.c()).append('-').append((String) it2.next()).toString());
				}
			} else {
				childNames = v14.o(fieldName.c());
			}
			tw0.W(arrayList, (Iterable) childNames);
		}
	}

	/**
	 * Names are cached per class in pg6.b, so the annotation is read only until one call succeeds.
	 * A missing annotation or empty value is reported through ma.e with the class's simple name,
	 * returns null and is not cached, so it is retried next time.
	 */
	public static String getNavigatorName(Class cls) {
		LinkedHashMap names = pg6.b;
		String name = (String) names.get(cls);
		if (name == null) {
			Navigator.Name annotation = (Navigator.Name) cls.getAnnotation(Navigator.Name.class);
			String value = annotation == null ? null : annotation.value();
			if (value == null || value.length() <= 0) {
				StringBuilder sb = new StringBuilder("No @Navigator.Name annotation found for ");
				sb.append(cls.getSimpleName());
				ma.e(sb.toString());
				return null;
			}
			names.put(cls, value);
			name = value;
		}
		name.getClass();
		return name;
	}

	public static final int getChangesCount(uo7 connection) {
		connection.getClass();
		// SQLite's changes() reports rows changed by the most recent INSERT, UPDATE or DELETE on
		// this connection, so this must run on the same connection right after that statement.
		wo7 statement = connection.L("SELECT changes()");
		long changes;
		try {
			statement.step();
			changes = statement.getLong(0);
		} catch (Throwable th) {
			// The statement is closed through uz0.e on both paths; on failure the throwable is
			// handed over as well and then rethrown.
			try {
				throw th;
			} finally {
				uz0.e(statement, th);
			}
		}
		uz0.e(statement, null);
		// The long count is narrowed to int.
		return (int) changes;
	}

	public static final int enumToIndex(w77 value) {
		// Mapped values 1 to 4 return themselves; null, which maps to -1, and any other mapping
		// return 1.
		int iOrdinal = value == null ? -1 : g97.$EnumSwitchMapping$0[value.ordinal()];
		if (iOrdinal == 1) {
			return 1;
		}
		if (iOrdinal == 2) {
			return 2;
		}
		if (iOrdinal == 3) {
			return 3;
		}
		return iOrdinal == 4 ? 4 : 1;
	}

	/**
	 * Both arguments are dereferenced, so null throws. An empty list logs through p6a.l and
	 * returns null; one entry builds the InputConfiguration directly from its width, height and
	 * format. Several entries are each turned into an hd.k value together with osVersion, and hd.j
	 * combines them using only the first entry's format.
	 */
	public static final InputConfiguration createInputConfiguration(String osVersion, List configs) {
		configs.getClass();
		osVersion.getClass();
		if (configs.isEmpty()) {
			p6a.l("Call to create InputConfiguration but list of InputConfigData is empty.");
			return null;
		}
		if (configs.size() == 1) {
			hz4 config = (hz4) nw0.q0(configs);
			return new InputConfiguration(config.width, config.height, config.format);
		}
		Iterable<hz4> iterable = configs;
		ArrayList arrayList = new ArrayList(pw0.S(iterable, 10));
		for (hz4 configData : iterable) {
			hd.r();
			arrayList.add(hd.k(configData.width, configData.height, osVersion));
		}
		return hd.j(((hz4) nw0.q0(configs)).format, arrayList);
	}

	/**
	 * Returns set unchanged when og.a(set) is the very same items instance. Otherwise entries
	 * equal under o25.f to the existing ng found through og.b are dropped, reusing set when
	 * nothing was removed; then, unless items is empty, a new ng(items) is added.
	 */
	public static final ku8 withoutElement(ku8 set, kg items) {
		ku8 filtered;
		set.getClass();
		if (og.a(set) == items) {
			return set;
		}
		ng existing = (ng) og.b.getValue(set, og.a[0]);
		if (existing != null) {
			if (set.isEmpty()) {
				filtered = set;
			} else {
				Iterable elements = set.b;
				ArrayList arrayList = new ArrayList();
				Iterator it = elements.iterator();
				while (it.hasNext()) {
					Object next = it.next();
					if (!o25.f((ng) next, existing)) {
						arrayList.add(next);
					}
				}
				// An equal size means no entry matched, so the original instance is kept rather
				// than rebuilt.
				if (arrayList.size() == set.b.d()) {
					filtered = set;
				} else {
					ku8.c.getClass();
					filtered = es7.u(arrayList);
				}
			}
			if (filtered != null) {
				set = filtered;
			}
		}
		// Only an items with no iterable elements that also reports empty skips adding a new
		// entry.
		if (!items.iterator().hasNext() && items.isEmpty()) {
			return set;
		}
		ng added = new ng(items);
		es7 factory = ku8.c;
		KClass kClass = zf7.a.b(ng.class);
		factory.getClass();
		String key = kClass.j();
		key.getClass();
		// The key comes from ng's KClass through j() and factory.z. If set already holds a value
		// under it, set is returned as is; an empty set becomes a one-element ku8, and otherwise
		// es7.u builds a new set from the added entry combined with nw0.d1(set).
		return set.b.get(factory.z(key)) == null ? set.isEmpty() ? new ku8(v14.o(added)) : es7.u(nw0.K0(added, (Collection) nw0.d1(set))) : set;
	}

	/**
	 * Does nothing without a view or controller. Emits nativeStorage.functionName("first",
	 * "second"); with both arguments quoted, but functionName is inserted as given, so it must
	 * already be a valid JavaScript identifier.
	 */
	public static void callNativeStorage(MraidWebView mraidWebView, String functionName, String firstArgument, String secondArgument) {
		gb6 controller;
		if (mraidWebView == null || (controller = mraidWebView.getController()) == null) {
			return;
		}
		controller.h("nativeStorage." + functionName + "(" + quoteJsString(firstArgument) + ", " + quoteJsString(secondArgument) + ");");
	}

	/**
	 * Produces a double-quoted JavaScript string literal; a null value becomes the text null via
	 * String.valueOf.
	 */
	private static String quoteJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length() + 2);
		sb.append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '"':
					sb.append("\\\"");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				default:
					if (c < 0x20 || c == '\'' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		sb.append('"');
		return sb.toString();
	}

	public static void fireInternalError(MraidWebView mraidWebView) {
		gb6 controller;
		if (mraidWebView == null || (controller = mraidWebView.getController()) == null) {
			return;
		}
		controller.h("nativeStorage.fireErrorEvent('internal error');");
	}

	/**
	 * Returns true when the call must be abandoned: a null view, a set f flag, a null context or
	 * any null or empty param fires the internal error event first; false means every check
	 * passed.
	 */
	public static boolean checkViewAndParams(MraidWebView mraidWebView, String... params) {
		if (mraidWebView == null || mraidWebView.f || mraidWebView.getContext() == null) {
			fireInternalError(mraidWebView);
			return true;
		}
		for (String param : params) {
			if (TextUtils.isEmpty(param)) {
				fireInternalError(mraidWebView);
				return true;
			}
		}
		return false;
	}

	/**
	 * Searches the first size entries, which must be sorted ascending. Returns a matching index,
	 * any one if keys repeat, or ~insertionPoint when absent; for [1, 3, 5] and key 4 the range
	 * narrows to low 2, high 1, giving ~2 = -3. The unsigned shift keeps the midpoint right even
	 * if low + high overflows.
	 */
	public static final int binarySearchInts(int size, int key, int[] array) {
		array.getClass();
		int high = size - 1;
		int low = 0;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			int midValue = array[mid];
			if (midValue >= key) {
				if (midValue <= key) {
					return mid;
				}
				high = mid - 1;
			} else {
				low = mid + 1;
			}
		}
		return ~low;
	}

	/**
	 * Same contract as binarySearchInts for long keys; here the array comes first and size second.
	 */
	public static final int binarySearchLongs(long[] array, int size, long key) {
		array.getClass();
		int high = size - 1;
		int low = 0;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			long midValue = array[mid];
			if (midValue < key) {
				low = mid + 1;
			} else {
				if (midValue <= key) {
					return mid;
				}
				high = mid - 1;
			}
		}
		return ~low;
	}

	/**
	 * Validates a candidate FLAC frame header at scratch's current position against the stream
	 * metadata and stores the frame's first sample number in sampleNumberHolder.a. Any mismatch
	 * returns false rather than throwing, including a malformed coded number.
	 */
	public static boolean checkFlacFrameHeader(pr6 scratch, tz3 streamMetadata, int frameStartMarker, oz3 sampleNumberHolder) {
		int readSampleRate;
		int startPosition = scratch.b;
		long header = scratch.C();
		// The top 16 bits must equal frameStartMarker, whose lowest bit, bit 16 of header, gives
		// the blocking strategy read next.
		if ((header >>> 16) != frameStartMarker) {
			return false;
		}
		boolean variableBlockSize = ((header >>> 16) & 1) == 1;
		int blockSizeKey = (int) ((header >> 12) & 15);
		int sampleRateKey = (int) ((header >> 8) & 15);
		int channelAssignment = (int) ((header >> 4) & 15);
		int bitsPerSampleKey = (int) ((header >> 1) & 7);
		boolean reservedBit = (header & 1) == 1;
		// Assignments 0 to 7 mean that many channels plus one and must equal h - 1; 8 to 10 are
		// stereo modes needing exactly 2 channels, and 11 upward is rejected. With h of 2,
		// assignment 1 or 9 passes.
		if (channelAssignment <= 7 ? channelAssignment != streamMetadata.h - 1 : channelAssignment > 10 || streamMetadata.h != 2) {
			return false;
		}
		// A bits-per-sample key of 0 defers to the stream metadata, otherwise it must equal j; the
		// reserved bit must be clear.
		if ((bitsPerSampleKey == 0 || bitsPerSampleKey == streamMetadata.j) && !reservedBit) {
			try {
				long sampleNumber = scratch.I();
				if (!variableBlockSize) {
					// With fixed block size the coded number counts frames, so frame 10 with c of
					// 4096 starts at sample 40960.
					sampleNumber *= streamMetadata.c;
				}
				// A nonzero k bounds the sample number; zero means no bound is known.
				if (streamMetadata.k != 0 && sampleNumber > streamMetadata.k) {
					return false;
				}
				sampleNumberHolder.a = sampleNumber;
				int blockSize = getBlockSize(blockSizeKey, scratch);
				long totalSamples = streamMetadata.k;
				if (blockSize == -1) {
					return false;
				}
				// The block size must not exceed c, and must be at least b unless k is unknown or
				// this block reaches the end of the stream, as a final block may be short.
				if ((totalSamples == 0 || sampleNumber + blockSize >= totalSamples || blockSize >= streamMetadata.b) && blockSize <= streamMetadata.c) {
					int sampleRate = streamMetadata.f;
					// Key 0 defers to the metadata; 1 to 11 must equal g; 12 compares scratch.A()
					// times 1000, 13 scratch.H() as is and 14 scratch.H() times 10 with f; 15 is
					// rejected. Key 14 reading 4410 matches an f of 44100.
					if (sampleRateKey != 0) {
						if (sampleRateKey <= 11) {
							if (sampleRateKey != streamMetadata.g) {
								return false;
							}
						} else if (sampleRateKey != 12) {
							if (sampleRateKey <= 14) {
								readSampleRate = scratch.H();
								if (sampleRateKey == 14) {
									readSampleRate *= 10;
								}
							} else {
								return false;
							}
							if (readSampleRate != sampleRate) {
								return false;
							}
						} else if (scratch.A() * 1000 != sampleRate) {
							return false;
						}
					}
					int expectedCrc = scratch.A();
					int endPosition = scratch.b;
					byte[] data = scratch.a;
					int crc = 0;
					// The CRC covers every header byte from the start up to, but not including,
					// the CRC byte itself, using the j39.m table.
					for (int position = startPosition; position < endPosition - 1; position++) {
						crc = j39.m[crc ^ (data[position] & 255)];
					}
					if (expectedCrc != crc) {
						return false;
					}
					// When bytes follow, the first subframe header is checked too: its top bit
					// must be zero, and types 2 to 7 and 13 to 31 are reserved. A header byte of
					// 0x02 gives type 1 and passes.
					if (scratch.a() != 0) {
						int subframeHeader = scratch.j();
						if ((subframeHeader & 128) != 0) {
							return false;
						}
						int subframeType = (subframeHeader & 126) >> 1;
						if ((subframeType < 2 || subframeType > 7) && (subframeType < 13 || subframeType > 31)) {
							return true;
						}
						w29.f0("FlacFrameReader", "Ignoring frame where first subframe has a reserved type: ".concat(String.valueOf(subframeType)));
						return false;
					}
					return true;
				}
				return false;
			} catch (NumberFormatException unused) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Maps the 4-bit key: 1 gives 192, 2 to 5 give 576 shifted left by key - 2 (key 4 gives 2304),
	 * 6 and 7 give one more than scratch.A() or scratch.H(), 8 to 15 give 256 shifted left by key
	 * - 8 (key 15 gives 32768), and 0 returns -1 so the caller rejects the header.
	 */
	public static int getBlockSize(int key, pr6 scratch) {
		switch (key) {
			case 1:
				return 192;
			case 2:
			case 3:
			case 4:
			case 5:
				return 576 << (key - 2);
			case 6:
				return scratch.A() + 1;
			case 7:
				return scratch.H() + 1;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				return 256 << (key - 8);
			default:
				return -1;
		}
	}

	/**
	 * If min exceeds max, values below min return min and all others max. A NaN fails both
	 * comparisons and is returned unchanged.
	 */
	public static float clampFloat(float value, float min, float max) {
		return value < min ? min : value > max ? max : value;
	}

	/**
	 * If min exceeds max, values below min return min and all others max.
	 */
	public static int clampInt(int value, int min, int max) {
		return value < min ? min : value > max ? max : value;
	}

	/**
	 * Null is ignored and only IOException is swallowed; runtime exceptions from close still
	 * propagate.
	 */
	public static void closeQuietly(ze1 closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException unused) {
			}
		}
	}

	public static final String sanitizeHtml(String text) {
		text.getClass();
		// Text without '<', '&', a newline or a double space is returned as the same instance;
		// otherwise it is parsed as HTML and flattened to plain text, which collapses whitespace
		// and decodes entities, so a&amp;b becomes a&b.
		return (sd8.y0(text, '<', 0, 6) >= 0 || sd8.y0(text, '&', 0, 6) >= 0 || sd8.y0(text, '\n', 0, 6) >= 0 || sd8.o0(text, "  ", false)) ? Html.fromHtml(text, 63).toString() : text;
	}

	/**
	 * Peeks atom headers in sequence. Returns true once the first atom passes the type and brand
	 * checks and continueToMoov is false, or, with continueToMoov, once a later atom of the marked
	 * type appears; end of input or a malformed size returns false.
	 */
	public static boolean findMoovAtom(ok1 input, boolean continueToMoov) {
		pr6 scratch = new pr6(16);
		boolean firstAtom = true;
		while (true) {
			scratch.K(8);
			if (!input.peekFully(scratch.a, 0, 8, true)) {
				return false;
			}
			long atomSize = scratch.C();
			int atomType = scratch.m();
			int headerSize = 8;
			// A 32-bit size of 1 means a 64-bit size follows the type, making the header 16 bytes.
			if (atomSize == 1) {
				if (!input.peekFully(scratch.a, 8, 8, true)) {
					return false;
				}
				atomSize = scratch.G();
				headerSize = 16;
			}
			long minSize = headerSize;
			// A size below the header length, including 0, can't describe a real atom, so scanning
			// stops.
			if (atomSize < minSize) {
				return false;
			}
			int payloadSize = (int) (atomSize - minSize);
			if (firstAtom) {
				// first atom must be "ftyp" with the "heic" brand
				if (atomType != 1718909296) {
					return false;
				}
				// The brand check needs at least 8 payload bytes to be present.
				if (payloadSize < 8) {
					return false;
				}
				scratch.K(4);
				input.peekFully(scratch.a, 0, 4, false);
				if (scratch.m() != 1751476579) {
					return false;
				}
				if (continueToMoov) {
					// After the 4-byte brand, payloadSize - 4 bytes of this atom remain; a 20-byte
					// atom with an 8-byte header leaves 8.
					int remaining = payloadSize - 4;
					input.a(remaining, false);
					firstAtom = false;
					continue;
				}
				return true;
			} else if (atomType == 1836086884) {
				// "moov" atom reached
				return true;
			}
			if (payloadSize != 0) {
				input.a(payloadSize, false);
			}
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates unchanged;
		// the RuntimeException return type only lets callers write throw for flow analysis.
		throw (T) thrown;
	}
}
