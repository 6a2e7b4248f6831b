/*
 * Quill mappings write BigInt as BigDecimal and read it back through toBigInt.
 */
package io.github.liewhite.common

import io.getquill.MappedEncoding

given MappedEncoding[BigInt, BigDecimal](BigDecimal(_))
given MappedEncoding[BigDecimal, BigInt](_.toBigInt)
