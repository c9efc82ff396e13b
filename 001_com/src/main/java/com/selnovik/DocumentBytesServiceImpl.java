package com.selnovik;

public class DocumentBytesServiceImpl implements BitmapSource
{
  @Override
  public byte[] renderThumbnail(int id, int width, int height)
  {
    return DocumentService2.buildDocument(id, width, height);
  }

  /**
   * Arguments here are height then width, the reverse of renderThumbnail's width then height.
   */
  @Override
  public byte[] renderPreview(int id, int baseHeight, int baseWidth)
  {
    return DocumentService2.buildSummary(id, baseHeight, baseWidth);
  }
}
