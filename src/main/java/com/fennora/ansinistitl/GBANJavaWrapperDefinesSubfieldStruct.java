package com.fennora.ansinistitl;

@SuppressWarnings("unused")
public class GBANJavaWrapperDefinesSubfieldStruct {
	
	/**
	 * Pointer assigned by the JNI.<br>
	 * DO NOT assign manually this field! 
	 */
	public long Pointer;
	
	
	public long GetPointer(){return Pointer;}
	
	/**
	 * This replaces the JNI-assigned value with no check, so the warning on Pointer applies here
	 * too.
	 */
	public void SetPointer(long Ptr){ Pointer = Ptr;}
	
	
	@Override
	public String toString() {
		return "GBANJavaWrapperDefinesSubfieldStruct{" + "Pointer=" + Pointer + '}';
	}
}
