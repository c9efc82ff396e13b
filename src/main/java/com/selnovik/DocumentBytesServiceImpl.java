/*
 * Serves document bytes as a BitmapSource, passing each PDF or DOCX request and its three ints
 * unchanged to DocumentService2.
 */
package com.selnovik;

public class DocumentBytesServiceImpl implements BitmapSource
{
  @Override
  public byte[] loadPdf(int docId, int dataId, int dataType)
  {
    return DocumentService2.loadPdf(docId, dataId, dataType);
  }

  @Override
  public byte[] loadDocx(int docId, int dataId, int dataType)
  {
    return DocumentService2.loadDocx(docId, dataId, dataType);
  }
}
