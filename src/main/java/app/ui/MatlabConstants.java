/*
 * Holds a fixed table of int values and int arrays under one nested holder class, with no methods
 * and no state that changes after the class is loaded. The int fields are compile-time constants,
 * so Java copies their values into every class that reads them. After changing one, each reader
 * must be recompiled or it keeps the old number. The array fields are not constants: they are
 * built once when ArrayConstants is first initialized and are read through the field on each use.
 * Field names give no rule for their values, many ints share a value, and every array lists its
 * values in strictly ascending order with no repeats.
 */
package app.ui;

/**
 * Serves only as the outer scope for ArrayConstants and declares nothing else. final stops
 * subclassing, but Java still supplies a public no-argument constructor because none is written.
 */
public final class MatlabConstants {

	/**
	 * Being a static nested class, it needs no MatlabConstants instance, so its fields are reached
	 * as MatlabConstants.ArrayConstants plus the field name. Its static initializer runs on first
	 * use and is what allocates the array fields below.
	 */
	public static final class ArrayConstants {
		/**
		 * The plain int fields in this block are not in numeric order. Every one of them lies
		 * between 0 and 126, so each fits in a Java byte without wrapping. Values repeat freely:
		 * parseFrom and parseDelimitedFrom are both 2, and clearType and setIr are both 0.
		 */
		public static final int NestsfgetDEFAULT_INSTANCE = 22;
		public static final int dynamicMethod = 6;
		public static final int parser = 0;
		public static final int newBuilder = 3;
		public static final int parseFrom = 2;
		public static final int parseDelimitedFrom = 2;
		/**
		 * Because equal values are allowed, two fields cannot both appear as case labels in one
		 * switch when they match. For example, setType and addData are both 7, and javac rejects
		 * that as a duplicate label.
		 */
		public static final int setType = 7;
		public static final int clearType = 0;
		public static final int setHtype = 8;
		public static final int clearHtype = 4;
		public static final int setIr = 0;
		public static final int clearIr = 5;
		public static final int setJc = 8;
		public static final int clearJc = 3;
		public static final int addData = 7;
		public static final int removeData = 7;
		public static final int clearData = 6;
		public static final int addElements = 3;
		public static final int removeElements = 5;
		public static final int clearElements = 9;
		/**
		 * Most ImagElements fields sit between 116 and 123: ensure is 116, set is 117, addAll is
		 * 118, list is 121, get is 122 and count is 123. clear is the exception at 86. Apart from
		 * these, only a few other ints, such as NestmaddData at 125, go above 29.
		 */
		public static final int setImagElements = 117;
		public static final int clearImagElements = 86;
		public static final int addImagElements = 0;
		public static final int getMemoryLayout = 0;
		public static final int setMemoryLayout = 1;
		public static final int hasMemoryLayout = 3;
		public static final int ensureIrIsMutable = 4;
		public static final int ensureJcIsMutable = 2;
		public static final int ensureDataIsMutable = 1;
		public static final int ensureMvmIDIsMutable = 6;
		public static final int ensureElementsIsMutable = 7;
		public static final int ensureObjectIDIsMutable = 5;
		public static final int addMvmID = 4;
		public static final int addObjectID = 5;
		public static final int getData = 5;
		public static final int getElements = 6;
		public static final int getImagElements = 122;
		public static final int getPropertyNameCount = 0;
		public static final int getPropertyName = 3;
		public static final int setPropertyName = 0;
		public static final int getDataCount = 1;
		public static final int getPropertyClassNameCount = 4;
		public static final int getPropertyValueCount = 2;
		public static final int getElementsCount = 14;
		public static final int getArrayID = 5;
		public static final int hasArrayID = 2;
		public static final int setArrayID = 1;
		public static final int getSharedData = 2;
		public static final int hasSharedData = 0;
		public static final int hasType = 1;
		public static final int getMvmID = 16;
		public static final int getClassNameIndex = 2;
		public static final int hasClassNameIndex = 10;
		public static final int getEnumerationNameIndex = 1;
		public static final int hasEnumerationNameIndex = 8;
		public static final int getObjectID = 15;
		public static final int hasImagElements = 12;
		public static final int getStrings = 1;
		public static final int getStringsCount = 0;
		public static final int getStringSizesCount = 0;
		public static final int getHtypeCount = 1;
		public static final int getIrCount = 10;
		public static final int getJcCount = 11;
		public static final int getDataOrBuilder = 4;
		public static final int getDataOrBuilderList = 2;
		public static final int getElementsOrBuilder = 13;
		public static final int getElementsOrBuilderList = 10;
		public static final int getMvmIDCount = 13;
		public static final int getObjectIDCount = 9;
		public static final int getIrList = 6;
		public static final int getJcList = 13;
		public static final int getDimensionList = 2;
		public static final int getDimensionCount = 1;
		public static final int getElementsList = 11;
		public static final int getDataFrame = 3;
		public static final int hasDataFrame = 6;
		public static final int getPropertyNameList = 5;
		public static final int getPropertyValueList = 7;
		public static final int getMvmIDList = 14;
		public static final int getPropertyClassNameList = 1;
		public static final int getPropertyValueOrBuilder = 6;
		public static final int getPropertyValueOrBuilderList = 9;
		public static final int getObjectIDList = 1;
		public static final int getHtypeList = 3;
		public static final int getPropertyValue = 4;
		public static final int getImagElementsCount = 123;
		public static final int getImagElementsList = 121;
		public static final int setStrings = 2;
		public static final int setClassNameIndex = 3;
		public static final int setEnumerationNameIndex = 26;
		public static final int setObjectID = 0;
		public static final int clearSharedData = 28;
		public static final int clearStringSizes = 28;
		public static final int getStringsList = 0;
		public static final int hasMvmID = 18;
		public static final int setMvmID = 0;
		public static final int ensureStringSizesIsMutable = 29;
		public static final int hasElements = 6;
		public static final int getDefaultInstance = 4;
		public static final int mergeSharedData = 5;
		public static final int addStringSizes = 21;
		public static final int clearArrayID = 27;
		public static final int clearDataFrame = 0;
		public static final int getIr = 9;
		public static final int removePropertyValue = 21;
		public static final int getJc = 7;
		public static final int addJc = 15;
		public static final int addIr = 12;
		public static final int setElements = 8;
		public static final int addAllJc = 13;
		public static final int addPropertyValue = 11;
		public static final int ensureHtypeIsMutable = 3;
		public static final int addAllMvmID = 1;
		public static final int ensurePropertyValueIsMutable = 19;
		/**
		 * The Nestm-prefixed fields are separate ints whose values need not match the unprefixed
		 * field with the same suffix. NestmaddJc is 11 while addJc is 15, and NestmclearIr is 1
		 * while clearIr is 5.
		 */
		public static final int NestmsetData = 3;
		public static final int NestmaddHtype = 0;
		public static final int NestmaddIr = 0;
		public static final int NestmaddData = 125;
		public static final int NestmaddJc = 11;
		public static final int NestmaddDimension = 1;
		public static final int NestmaddElements = 4;
		public static final int NestmaddImagElements = 1;
		public static final int NestmaddMvmID = 0;
		public static final int NestmaddObjectID = 3;
		public static final int NestmaddPropertyName = 5;
		public static final int NestmaddFieldNames = 4;
		public static final int NestmaddPropertyValue = 22;
		public static final int NestmaddStrings = 19;
		public static final int NestmaddStringSizes = 20;
		public static final int NestmremoveData = 0;
		public static final int NestmremoveElements = 1;
		public static final int NestmremovePropertyValue = 7;
		public static final int NestmclearIr = 1;
		public static final int NestmclearJc = 3;
		public static final int NestmclearHtype = 1;
		public static final int NestmclearElements = 4;
		public static final int NestmclearImagElements = 18;
		public static final int NestmclearSharedData = 2;
		public static final int NestmmergeSharedData = 7;
		public static final int NestmclearMvmID = 2;
		public static final int NestmclearObjectID = 1;
		public static final int NestmclearMemoryLayout = 9;
		public static final int NestmclearPropertyValue = 0;
		public static final int NestmclearPropertyName = 8;
		public static final int NestmclearArrayID = 0;
		public static final int NestmclearClassNameIndex = 21;
		public static final int NestmclearEnumerationNameIndex = 1;
		public static final int NestmclearType = 3;
		public static final int NestmsetIr = 2;
		public static final int NestmsetPropertyClassName = 1;
		public static final int NestmsetPropertyValue = 2;
		public static final int NestmsetHtype = 2;
		public static final int NestmsetJc = 14;
		public static final int NestmsetObjectID = 0;
		public static final int NestmsetImagElements = 19;
		public static final int NestmsetStringSizes = 16;
		public static final int NestmsetSharedData = 15;
		public static final int NestmsetDataFrame = 13;
		public static final int NestmclearStrings = 18;
		public static final int NestmsetMemoryLayout = 17;
		public static final int NestmsetType = 20;
		public static final int NestmsetEnumerationNameIndex = 0;
		public static final int NestmaddAllHtype = 126;
		public static final int NestmaddAllElements = 3;
		public static final int NestmaddAllIr = 13;
		public static final int NestmaddAllData = 120;
		public static final int NestmaddAllJc = 10;
		public static final int NestmaddAllObjectID = 124;
		/**
		 * Unprefixed fields resume here after the Nestm block, so fields of one family are spread
		 * across the class. Source position has no effect on any value.
		 */
		public static final int clearMvmID = 2;
		public static final int clearClassNameIndex = 16;
		public static final int clearObjectID = 0;
		public static final int clearEnumerationNameIndex = 17;
		public static final int addStrings = 23;
		public static final int setDataFrame = 4;
		public static final int addAllImagElements = 118;
		public static final int ensureImagElementsIsMutable = 116;
		public static final int ensureStringsIsMutable = 26;
		public static final int ensurePropertyNameIsMutable = 18;
		public static final int addDimension = 25;
		/**
		 * A second run of Nestm fields follows, so searching by the prefix finds all of them,
		 * while searching by position does not.
		 */
		public static final int NestmaddAllDimension = 0;
		public static final int NestmaddAllFieldNames = 1;
		public static final int NestmaddAllPropertyClassName = 8;
		public static final int NestmaddAllPropertyName = 19;
		public static final int NestmaddAllPropertyValue = 20;
		public static final int NestmaddAllStringSizes = 14;
		public static final int NestmaddAllStrings = 15;
		public static final int NestmclearDimension = 10;
		public static final int NestmclearStringSizes = 17;
		public static final int NestmsetArrayID = 12;
		public static final int NestmsetDimension = 14;
		public static final int NestmsetStrings = 24;
		public static final int addAllDimension = 26;
		public static final int addAllElements = 2;
		public static final int addAllHtype = 2;
		public static final int addAllObjectID = 3;
		public static final int addAllPropertyClassName = 10;
		public static final int addAllPropertyName = 2;
		public static final int addAllPropertyValue = 5;
		public static final int addAllStringSizes = 22;
		public static final int addPropertyClassName = 6;
		public static final int addPropertyName = 1;
		public static final int clearPropertyClassName = 12;
		public static final int clearPropertyName = 13;
		public static final int clearPropertyValue = 20;
		public static final int ensurePropertyClassNameIsMutable = 23;
		public static final int setDimension = 3;
		public static final int setPropertyClassName = 24;
		public static final int setStringSizes = 27;
		/**
		 * These are plain int fields named like the static methods of an enum, but this class is
		 * no enum. A reference without parentheses simply reads 3 or 2.
		 */
		public static final int valueOf = 3;
		public static final int values = 2;

		/**
		 * Holds 16 values in ascending order. The int fields below share its name prefix, but
		 * nothing in the code ties them to it: MATLABArrayMATLAB_ArrayHandle_Object_Ref is 119,
		 * far past this array's last index of 15, so using it as an index here would throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public static final int[] MATLABArrayMATLAB_ArraySparse = new int[] {16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969078,2130969087,2130969656,2130969711};
		public static final int MATLABArrayMATLAB_ArrayInt16 = 0;
		/**
		 * Cell and Logical both hold 5; Char, String and Objects all hold 12; Int32 and Single
		 * both hold 11. A stored number alone therefore cannot tell which of these fields produced
		 * it.
		 */
		public static final int MATLABArrayMATLAB_ArrayCell = 5;
		public static final int MATLABArrayMATLAB_ArrayStruct = 2;
		public static final int MATLABArrayMATLAB_ArrayMvmID = 17;
		public static final int MATLABArrayMATLAB_ArrayInt64 = 7;
		public static final int MATLABArrayMATLAB_ArrayChar = 12;
		public static final int MATLABArrayMATLAB_ArrayHandle_Object_Ref = 119;
		public static final int MATLABArrayMATLAB_ArrayInt32 = 11;
		public static final int MATLABArrayMATLAB_ArrayLogical = 5;
		public static final int MATLABArrayMATLAB_ArrayString = 12;
		public static final int MATLABArrayMATLAB_ArrayObject = 4;
		public static final int MATLABArrayMATLAB_ArrayDouble = 15;
		public static final int MATLABArrayMATLAB_ArraySingle = 11;
		public static final int MATLABArrayMATLAB_ArrayObjects = 12;
		/**
		 * Holds a single element, so its length is 1. Like every array field here, it is still a
		 * new array object created at class initialization, not an inlined constant.
		 */
		public static final int[] clearDimension = new int[] {16843071};
		public static final int MATLABArrayMATLAB_ArrayInt8 = 10;
		public static final int[] ensureDimensionIsMutable = new int[] {16842994,2130968718,2130968721,2130969283,2130969284,2130969419,2130969550,2130969558};
		public static final int[] setSharedData = new int[] {16843033,2130969576,2130969743,2130969744};
		public static final int[] getDimension = new int[] {16843074,2130969737,2130969738,2130969739};
		public static final int[] getType = new int[] {16842804,16843117,16843118,16843119,16843120,16843666,16843667};
		public static final int[] clearMemoryLayout = new int[] {2130968644,2130968652,2130968801,2130969102,2130969612,2130969760};
		/**
		 * Holds 29 ascending values. It shares 2130968644, 2130968652, 2130969102, 2130969612 and
		 * 2130969760 with clearMemoryLayout, so the arrays overlap, and changing a value in one
		 * does not change it in the other.
		 */
		public static final int[] MATLABArrayMATLAB_Array = new int[] {2130968644,2130968652,2130968653,2130968885,2130968886,2130968887,2130968888,2130968889,2130968890,2130968929,2130968948,2130968949,2130968981,2130969102,2130969110,2130969116,2130969117,2130969121,2130969138,2130969160,2130969294,2130969423,2130969475,2130969482,2130969483,2130969608,2130969612,2130969746,2130969760};
		public static final int[] NestmsetElements = new int[] {16842804,2130968638,2130968639,2130968640,2130968641,2130968642,2130968962,2130968963,2130968964,2130968965,2130968967,2130968968,2130968969,2130968970,2130968985,2130969042,2130969078,2130969087,2130969197,2130969276,2130969656,2130969711};
		/**
		 * The longest array in the class, ascending from 16842839 to 2130969828. In its run from
		 * 2130968578 to 2130968610, only 2130968591 is skipped, and that value appears in getHtype
		 * instead.
		 */
		public static final int[] NestmaddAllImagElements = new int[] {16842839,16842926,2130968578,2130968579,2130968580,2130968581,2130968582,2130968583,2130968584,2130968585,2130968586,2130968587,2130968588,2130968589,2130968590,2130968592,2130968593,2130968594,2130968595,2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968610,2130968614,2130968616,2130968617,2130968618,2130968619,2130968636,2130968691,2130968710,2130968711,2130968712,2130968713,2130968714,2130968722,2130968723,2130968749,2130968760,2130968814,2130968815,2130968816,2130968818,2130968819,2130968820,2130968821,2130968846,2130968848,2130968869,2130968900,2130968945,2130968946,2130968947,2130968951,2130968956,2130968974,2130968975,2130968978,2130968979,2130968980,2130969116,2130969132,2130969279,2130969280,2130969281,2130969282,2130969285,2130969286,2130969287,2130969288,2130969289,2130969290,2130969291,2130969292,2130969293,2130969451,2130969452,2130969453,2130969474,2130969476,2130969490,2130969492,2130969493,2130969494,2130969518,2130969519,2130969520,2130969521,2130969568,2130969569,2130969620,2130969679,2130969681,2130969682,2130969683,2130969685,2130969686,2130969687,2130969688,2130969699,2130969700,2130969763,2130969764,2130969766,2130969767,2130969805,2130969819,2130969820,2130969821,2130969822,2130969823,2130969824,2130969825,2130969826,2130969827,2130969828};
		public static final int[] NestmaddAllMvmID = new int[] {2130968620};
		public static final int[] NestmclearData = new int[] {16843016,2130968746,2130968747,2130968748};
		public static final int[] NestmsetMvmID = new int[] {16843015,2130968715,2130968724,2130968725};
		public static final int[] addAllData = new int[] {2130968632,2130968633,2130968671,2130968813,2130968966,2130969094,2130969567,2130969722};
		public static final int[] addHtype = new int[] {16842927,16842948,16843046,16843047,16843048,2130968949,2130968954,2130969357,2130969546};
		public static final int[] setData = new int[] {16843436,16843437};
		public static final int[] getDataList = new int[] {16842766,16842960,16843156,16843230,16843231,16843232};
		/**
		 * A plain int placed among the array fields, so reading it gives 25 and not an array. It
		 * holds the same value as addDimension.
		 */
		public static final int addAllStrings = 25;
		/**
		 * Shares 16842766, 16842960, 16843156, 16843230 and 16843231 with getDataList. The two
		 * arrays differ only in that this one continues past 16843232 with its own later values.
		 */
		public static final int[] getHtype = new int[] {16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,16843235,16843236,16843237,16843375,2130968591,2130968611,2130968613,2130968622,2130968884,2130969127,2130969128,2130969430,2130969544,2130969769};
		public static final int[] NestmaddPropertyClassName = new int[] {16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969480,2130969602};
		public static final int[] NestmclearPropertyClassName = new int[] {16843126,16843465,2130969441};
		public static final int[] NestmsetPropertyName = new int[] {2130969443,2130969449};
		public static final int[] NestmclearDataFrame = new int[] {16842931};
		/**
		 * Begins with 16842804, which is also the first value of getType and of NestmsetElements,
		 * so one value can belong to several arrays.
		 */
		public static final int[] NestmsetClassNameIndex = new int[] {16842804,16842970,16843039,16843087,16843088,16843296,16843364,2130968625,2130968626,2130968637,2130968794,2130968874,2130968939,2130969096,2130969101,2130969109,2130969129,2130969199,2130969487,2130969488,2130969515,2130969516,2130969517,2130969607,2130969616,2130969799,2130969811};
		public static final int[] setPropertyValue = new int[] {16842930,16843126,16843131,16843362,2130969475};
		public static final int[] getPropertyClassName = new int[] {16843044,16843045,16843074,2130969549,2130969570,2130969618,2130969619,2130969621,2130969731,2130969732,2130969733,2130969774,2130969784,2130969785};
		/**
		 * Holds 30 ascending values. Its run from 2130968885 to 2130968890 also appears in
		 * MATLABArrayMATLAB_Array.
		 */
		public static final int[] addAllIr = new int[] {16842927,16843072,2130968716,2130968802,2130968803,2130968885,2130968886,2130968887,2130968888,2130968889,2130968890,2130969294,2130969296,2130969349,2130969358,2130969420,2130969421,2130969475,2130969608,2130969610,2130969611,2130969746,2130969750,2130969751,2130969752,2130969753,2130969754,2130969755,2130969757,2130969758};
		public static final int[] clearStrings = new int[] {16842752,16842970,2130969445,2130969448,2130969721};
		public static final int[] getStringSizes = new int[] {16842964,2130968654,2130968655};
		/**
		 * Holds three ascending values. 16842960 also occurs in getHtype and getDataList, and
		 * 16842994 also begins ensureDimensionIsMutable.
		 */
		public static final int[] getStringSizesList = new int[] {16842960,16842994,16842995};
	}
}
