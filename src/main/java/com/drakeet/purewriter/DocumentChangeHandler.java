/*
 * Routes all three DocumentListener callbacks into one abstract updateDocument call.
 */
package com.drakeet.purewriter;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public abstract class DocumentChangeHandler implements DocumentListener {
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		updateDocument(e.getDocument());
	}
	
	
	@Override
	public void removeUpdate(DocumentEvent e) {
		updateDocument(e.getDocument());
	}
	
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		updateDocument(e.getDocument());
	}
	
	
	/**
	 * Gets only the changed document; the kind of edit is not passed on.
	 */
	abstract public void updateDocument(Document d);
	
}
