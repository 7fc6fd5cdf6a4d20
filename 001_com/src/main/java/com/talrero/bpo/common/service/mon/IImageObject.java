package com.talrero.bpo.common.service.mon;

/**
 * Describes an image by an int type code, width, height, a resource URL and raw bytes; each
 * property has a matching getter and setter.
 */
public interface IImageObject
{
  /**
   * The type of image it is.
   * 
   * @return type
   */
  public int getType();


  /**
   * The width of the image.
   * 
   * @return width
   */
  public int getWidth();


  /**
   * The height of the image.
   * 
   * @return height
   */
  public int getHeight();


  /**
   * Where the image resource resides.
   * 
   * @return url
   */
  public String getURL();


  /**
   * The raw bytes that represent the image.
   * 
   * @return imageStream
   */
  public byte[] getImageStream();


  /**
   * The type of image it is.
   * 
   * @param type
   *          the type
   */
  public void setType(int type);


  /**
   * The width of the image.
   * 
   * @param width
   *          the width
   */
  public void setWidth(int width);


  /**
   * The height of the image.
   * 
   * @param height
   *          the height
   */
  public void setHeight(int height);


  /**
   * The URL where the image resides.
   * 
   * @param url
   *          the URL string
   */
  public void setURL(String url);


  /**
   * The raw bytes that represent the image.
   * 
   * @param imageStream
   *          the bytes
   */
  public void setImageStream(byte[] imageStream);
}
