"""AES (FIPS-197) with 128- and 256-bit keys, CBC mode and PKCS#7 padding, in pure Python: the
cipher of the older app's ?req= protocol (utils.Encryption uses AES-128, EncryptionV2 AES-256).
A textbook implementation of the standard; the state is 16 bytes, byte i = row i%4, column i//4."""


def _xt(a):  # multiply by x in GF(2^8)
    return ((a << 1) ^ 0x1B) & 0xFF if a & 0x80 else a << 1


def _mul(a, b):
    r = 0
    while b:
        if b & 1:
            r ^= a
        a, b = _xt(a), b >> 1
    return r


def _make_sbox():
    sbox, p, q = [0x63] * 256, 1, 1
    while True:
        p ^= _xt(p)                                  # p *= 3
        q ^= q << 1; q ^= q << 2; q ^= q << 4        # q /= 3
        q &= 0xFF
        if q & 0x80:
            q ^= 0x09
        x = q
        for s in (1, 2, 3, 4):
            x ^= ((q << s) | (q >> (8 - s))) & 0xFF  # affine transformation
        sbox[p] = x ^ 0x63
        if p == 1:
            return sbox


SBOX = _make_sbox()
INV = [0] * 256
for _i, _v in enumerate(SBOX):
    INV[_v] = _i
MUL = {c: [_mul(c, x) for x in range(256)] for c in (1, 2, 3, 9, 11, 13, 14)}


def expand(key):
    """Round keys (Nr+1 lists of 16 bytes) of a 16-, 24- or 32-byte key."""
    nk = len(key) // 4
    if len(key) not in (16, 24, 32):
        raise ValueError("AES key must be 16, 24 or 32 bytes")
    w, rcon = [list(key[4 * i:4 * i + 4]) for i in range(nk)], 1
    for i in range(nk, 4 * (nk + 7)):
        t = list(w[i - 1])
        if i % nk == 0:
            t = [SBOX[b] for b in t[1:] + t[:1]]
            t[0] ^= rcon
            rcon = _xt(rcon)
        elif nk > 6 and i % nk == 4:
            t = [SBOX[b] for b in t]
        w.append([a ^ b for a, b in zip(w[i - nk], t)])
    return [sum(w[4 * r:4 * r + 4], []) for r in range(nk + 7)]


def _mix(s, m):  # MixColumns with the circulant row m: (2,3,1,1), inverse (14,11,13,9)
    out = []
    for c in range(0, 16, 4):
        a = s[c:c + 4]
        for r in range(4):
            out.append(MUL[m[-r]][a[0]] ^ MUL[m[1 - r]][a[1]] ^ MUL[m[2 - r]][a[2]] ^ MUL[m[3 - r]][a[3]])
    return out


def encrypt_block(rk, b):
    s = [x ^ k for x, k in zip(b, rk[0])]
    for r in range(1, len(rk)):
        s = [SBOX[s[(i + 4 * (i % 4)) % 16]] for i in range(16)]  # SubBytes + ShiftRows
        if r < len(rk) - 1:
            s = _mix(s, (2, 3, 1, 1))
        s = [x ^ k for x, k in zip(s, rk[r])]
    return s


def decrypt_block(rk, b):
    s = [x ^ k for x, k in zip(b, rk[-1])]
    for r in range(len(rk) - 2, -1, -1):
        s = [INV[s[(i - 4 * (i % 4)) % 16]] for i in range(16)]  # InvShiftRows + InvSubBytes
        s = [x ^ k for x, k in zip(s, rk[r])]
        if r:
            s = _mix(s, (14, 11, 13, 9))
    return s


def cbc_encrypt(key, iv, data):
    """AES-CBC of DATA padded with PKCS#7."""
    rk, n = expand(key), 16 - len(data) % 16
    data, prev, out = bytes(data) + bytes([n]) * n, list(iv), bytearray()
    for i in range(0, len(data), 16):
        prev = encrypt_block(rk, [a ^ b for a, b in zip(data[i:i + 16], prev)])
        out += bytes(prev)
    return bytes(out)


def cbc_decrypt(key, iv, data):
    """Inverse of cbc_encrypt; ValueError on a bad length or bad padding."""
    if not data or len(data) % 16:
        raise ValueError("cipher text is not a whole number of blocks")
    rk, prev, out = expand(key), list(iv), bytearray()
    for i in range(0, len(data), 16):
        block = list(data[i:i + 16])
        out += bytes(a ^ b for a, b in zip(decrypt_block(rk, block), prev))
        prev = block
    n = out[-1]
    if not 1 <= n <= 16 or out[-n:] != bytes([n]) * n:
        raise ValueError("bad padding")
    return bytes(out[:-n])
